/*
 * Lists downloaded files by title in a RecyclerView. Tapping a row's container reports its adapter
 * position to onPlayClicked. A long press opens a Delete/Share/Cancel list dialog built in
 * onBindViewHolder. The long press stores the row's bound position in dlt_num, which the dialog
 * handler then reads. Delete removes the file named by the model's URI path and, on success,
 * removes the list entry with an animated removal; Share sends that URI as an audio stream.
 */
package com.ValneTor.JunaidFirst__one_adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ValneTor.JunaidFirst__one_model.Music_ViewMusicModel;
import com.free.mp3music.downloader.R;

import java.io.File;
import java.util.List;

public class ViewMusicAdapter extends RecyclerView.Adapter<ViewMusicAdapter.ViewHolder> {

    List<Music_ViewMusicModel> videoModelList;

    Context context;
    OnVideoListener onVideoListener;
    /**
     * Holds the position of the row whose dialog was opened most recently. It is set on each long
     * press and read when an item in that dialog is chosen.
     */
    int dlt_num=0;

    public ViewMusicAdapter(List<Music_ViewMusicModel> videoModelList , Context c, OnVideoListener onVideoListener) {
        this.videoModelList = videoModelList;
        context=c;
        this.onVideoListener = onVideoListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.content_dowanloaded_layout, parent, false) , onVideoListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.FilesTitle.setText(videoModelList.get(position).getTitle());
        holder.relativeLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                // dialog theme style resource
                AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
                builder.setTitle(videoModelList.get(position).getTitle());
                dlt_num = position;
                // Items are indexed 0 Delete, 1 Share, 2 Cancel. Picking any item closes the
                // dialog, and Cancel does nothing else.
                final CharSequence[] items = {"Delete", "Share", "Cancel"};
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(which==0) {
                            // The URI's path component is used as a filesystem path. If no file
                            // exists there, no toast is shown and the row stays.
                            File fdelete = new File(videoModelList.get(dlt_num).getVideoUri().getPath());
                            if (fdelete.exists()) {
                                if (fdelete.delete()) {
                                    // The toast reads the title before the entry is removed, so
                                    // this order matters.
                                    Toast.makeText(context, videoModelList.get(dlt_num).getTitle() + " Deleted Successfully", Toast.LENGTH_LONG).show();
                                    videoModelList.remove(dlt_num);
                                    notifyItemRemoved(dlt_num);
                                    // Rebinds the rows after the removed one so their long-press
                                    // listeners capture their new positions. For example, deleting
                                    // index 1 of 5 rebinds the rows now at 1 to 3.
                                    notifyItemRangeChanged(dlt_num, videoModelList.size());
                                } else {
                                    Toast.makeText(context, "Failed To Delete", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                        else if(which==1){
                            Intent shareintent =new Intent(Intent.ACTION_SEND);
                            shareintent.setType("audio/*");
                            // The stream is the model's URI as stored, and the title is sent as
                            // accompanying text.
                            shareintent.putExtra(Intent.EXTRA_STREAM,videoModelList.get(dlt_num).getVideoUri());
                            shareintent.putExtra(Intent.EXTRA_TEXT, videoModelList.get(dlt_num).getTitle());
                            context.startActivity(Intent.createChooser(shareintent , "Share"));
                        }
                    }
                });
                builder.show();
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoModelList.size();
    }

    /**
     * Only the container gets the tap listener here; the long-press listener is set on each bind
     * in onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener {

        TextView FilesTitle;
        RelativeLayout relativeLayout;
        OnVideoListener onVideoListener;
        public ViewHolder(@NonNull View itemView , OnVideoListener onVideoListener) {
            super(itemView);
            FilesTitle = itemView.findViewById(R.id.RVFilesTitle);
            relativeLayout = itemView.findViewById(R.id.ParentLayoutFiles);
            relativeLayout.setOnClickListener(this);
            this.onVideoListener = onVideoListener;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.ParentLayoutFiles:
                    onVideoListener.onPlayClicked(getAdapterPosition());
                    break;
            }
        }


    }
    /**
     * Implemented by the host to play the file at the given adapter position, which may be -1
     * during a pending removal.
     */
    public interface OnVideoListener{
        void onPlayClicked(int position);
    }
}
