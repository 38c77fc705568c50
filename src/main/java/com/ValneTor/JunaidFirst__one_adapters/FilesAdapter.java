/*
 * Backs an AdapterView list of saved media files, inflating one row per FilesModel and wiring its
 * buttons each time a row is bound. A row whose title ends in "mp3" shares its file through
 * FileProvider. Any other row first has the media scanner index its path, then shares the
 * MediaStore URI that comes back as video. Delete opens a confirmation dialog whose OK button
 * removes the file from disk and, only when that succeeds, removes the entry from the shared list
 * and refreshes. Tapping the row hands the item to the MyInterface callback the host supplied.
 */
package com.ValneTor.JunaidFirst__one_adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.ValneTor.JunaidFirst__one_model.FilesModel;
import com.free.mp3music.downloader.R;

import java.io.File;
import java.util.List;

public class FilesAdapter extends ArrayAdapter<FilesModel> {


    private LayoutInflater mInflater;
    private Context context;
    private MyInterface listener;
    /**
     * The same list object is passed to ArrayAdapter in the constructor, so removing from it here
     * also changes the count the superclass reports.
     */
    private List<FilesModel> mobidyPlayerFilesModels;
    private final FilesModel emptyModel = null;

    public FilesAdapter(Context context, List<FilesModel> mobidyPlayerFilesModels, MyInterface listener) {
        super(context, 0, mobidyPlayerFilesModels);
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mobidyPlayerFilesModels = mobidyPlayerFilesModels;
        this.listener = listener;
    }

    /**
     * Reads this adapter's list directly, so an index outside 0 to size-1 throws
     * IndexOutOfBoundsException.
     */
    @Override
    public FilesModel getItem(int position) {
        return mobidyPlayerFilesModels.get(position);
    }

    /**
     * notifyDataSetChanged makes the list rebind every visible row, which also refreshes the
     * position each delete listener captured in getView.
     */
    private void removeItem(int position) {

        mobidyPlayerFilesModels.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder holder;
        // A row is inflated only when there is no recycled view, and its holder is kept in the tag
        // so findViewById runs once per row view. The layout root must be a LinearLayout because
        // create casts it.
        if (view == null) {
            view = mInflater.inflate(R.layout.items_files__mobidy_player, parent, false);
            holder = ViewHolder.create((LinearLayout) view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final FilesModel item = getItem(position);

        if (item != null) {

            // The suffix check is on the title, not the path, and is case-sensitive: "song.MP3"
            // takes the video branch.
            if( item.getTitle().endsWith("mp3")){
                holder.albumView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon));
                holder.shareView.setOnClickListener(v -> shareAudio(item, v));
            }else {
                // Clearing the image matters because a recycled row may still show the icon set
                // for an earlier mp3 item.
                holder.albumView.setImageDrawable(null);
                holder.shareView.setOnClickListener(v -> shareAsVideo(item, v));
            }

            holder.textView.setText(item.getTitle());
            holder.textAlbum.setText(item.getAlbum());

            // The position is captured at bind time; it stays valid because removeItem triggers a
            // full rebind.
            holder.deleteView.setOnClickListener(v -> confirmDelete(item, position, v));
            holder.rootView.setOnClickListener(v -> play(item, v));
        }

        return holder.rootView;
    }

    /**
     * The file goes out as a content URI of the app's FileProvider, which receiving apps can read.
     */
    public void shareAudio(FilesModel item, View view) {

        // The authority must match a provider declared in the app manifest. getUriForFile throws
        // IllegalArgumentException when the file lies outside that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(item.getPath()));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("audio/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        context.startActivity(Intent.createChooser(share, "Share Sound File"));
    }

    public void shareAsVideo(FilesModel item, View view) {

        shareVideo(item.getTitle(), item.getPath());
    }


    public void confirmDelete(FilesModel item, int position, View view) {

        AlertDialog.Builder dialog_builder = new AlertDialog.Builder(context);
        dialog_builder.setTitle(context.getString(R.string.app_name));
        dialog_builder.setMessage(context.getString(R.string.file_delete_sure));
        // OK runs deleteFile with the item and position captured for this row; Cancel uses the
        // shared listener, which only dismisses.
        dialog_builder.setPositiveButton(context.getString(R.string.ok), (dialog, which) -> deleteFile(item, position, dialog, which));
        dialog_builder.setNegativeButton(context.getString(R.string.cancel), FilesAdapterClass.INSTANCE);
        dialog_builder.show();
    }

    public void deleteFile(FilesModel item, int position, DialogInterface dialog, int which) {

        // There are three outcomes. If the file is deleted, the row is removed and a toast shows.
        // If deletion fails, or the file is missing, an error toast shows and the row is kept.
        File file = new File(item.getPath());
        if (file.exists()) {
            if (file.delete()) {
                removeItem(position);
                Toast.makeText(context, context.getResources().getString(R.string.file_deleted), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.file_delete_error), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.file_patch_error), Toast.LENGTH_SHORT).show();
        }
        // The dialog is dismissed after every branch.
        dialog.dismiss();
    }

    public void play(FilesModel item, View view) {

        listener.playMusic(item);
    }




    private void shareVideo(final String title, final String path) {
        // Sharing starts only once the scan finishes. The callback's uri is the MediaStore URI, or
        // null when the file was not added to the media database.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, (scannedPath, uri) -> shareScannedVideo(path, scannedPath, uri));
    }

    public void shareScannedVideo(String path, String scannedPath, Uri uri) {

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("video/*");
        // Subject and title both carry the full file path, not the display title.
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, path);
        sharingIntent.putExtra(Intent.EXTRA_TITLE, path);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        context.startActivity(Intent.createChooser(sharingIntent, "Share this video"));
    }

    /**
     * Implemented by the host; receives the tapped row's item.
     */
    public interface MyInterface {
        void playMusic(FilesModel item);
    }

    /**
     * Caches the row's child views, looked up once when the row view is inflated.
     */
    private static class ViewHolder {

        final ImageView deleteView;
        final TextView textView, textAlbum;
        final ImageView shareView, albumView;
        final ImageView playView;
        final LinearLayout rootView;


        private ViewHolder(LinearLayout rootView, TextView textView, ImageView playView, ImageView albumView,
                           ImageView shareView, ImageView deleteView, TextView textAlbum) {

            this.textView = textView;
            this.albumView = albumView;
            this.playView = playView;
            this.deleteView = deleteView;
            this.shareView = shareView;
            this.rootView = rootView;
            this.textAlbum = textAlbum;

        }

        /**
         * All six ids must exist in the row layout. item_imageview becomes albumView (which gets the
         * mp3 icon), and item_textdesc becomes textAlbum.
         */
        static ViewHolder create(LinearLayout rootView) {

            TextView _textTitle = rootView.findViewById(R.id.item_textview);
            ImageView _mPlayBtn = rootView.findViewById(R.id.item_play);
            ImageView _album = rootView.findViewById(R.id.item_imageview);
            ImageView _mshareBtn = rootView.findViewById(R.id.item_share);
            ImageView _mremoveBtn = rootView.findViewById(R.id.item_remove);
            TextView _textArtist = rootView.findViewById(R.id.item_textdesc);

            return new ViewHolder(rootView, _textTitle, _mPlayBtn, _album, _mshareBtn, _mremoveBtn, _textArtist);

        }
    }

}
