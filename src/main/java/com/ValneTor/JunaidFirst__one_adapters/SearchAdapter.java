/*
 * Shows search results in a RecyclerView. Each row gets the result's title and a Glide-loaded
 * thumbnail, with a spinning placeholder shown while the image loads. Taps on the row and on its
 * download button are not handled here. They are forwarded, as the current adapter position, to
 * the OnVideoListener given at construction, which looks up the model itself.
 */
package com.ValneTor.JunaidFirst__one_adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.ValneTor.JunaidFirst__one_model.Music_SearchMusicModel;
import com.bumptech.glide.Glide;
import com.free.mp3music.downloader.R;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    /**
     * Read by position on every bind and for the item count. The adapter keeps the caller's
     * reference, so changes the caller makes appear only after a notify call.
     */
    List<Music_SearchMusicModel> playerSearchMusicModelList;

    Context context;
    OnVideoListener onVideoListener;

    public SearchAdapter(List<Music_SearchMusicModel> playerSearchMusicModelList , Context c , OnVideoListener onVideoListener) {
        this.playerSearchMusicModelList = playerSearchMusicModelList;
        context=c;
        this.onVideoListener = onVideoListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.content_search_mp3, parent, false) , onVideoListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


        // A new drawable is made per bind and started so it animates as the placeholder until the
        // thumbnail arrives. Stroke width and radius are in pixels.
        CircularProgressDrawable circularProgressDrawable =new  CircularProgressDrawable(context);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.start();



        Music_SearchMusicModel playerSearchMusicModel = playerSearchMusicModelList.get(position);
        holder.TitleTv.setText(playerSearchMusicModel.getVideoTitle());

        // Loading into a recycled ImageView cancels that view's earlier request, so a slow
        // thumbnail from a previous row does not land in this one.
        Glide.with(context)
                .load(playerSearchMusicModel.getVideoThumbnailUrl())
                .placeholder(circularProgressDrawable)
                .into(holder.PosterIv);

    }

    @Override
    public int getItemCount() {
        return playerSearchMusicModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        ImageView DownloadBtn;
        TextView TitleTv;
        ImageView PosterIv;

        OnVideoListener onVideoListener;

        public ViewHolder(@NonNull View itemView , OnVideoListener onVideoListener) {
            super(itemView);

            DownloadBtn = itemView.findViewById(R.id.RVDownloadBtn);
            TitleTv = itemView.findViewById(R.id.RVTitle);
            PosterIv = itemView.findViewById(R.id.RVPoster);

            this.onVideoListener = onVideoListener;
            DownloadBtn.setOnClickListener(this);
            // The download button and the whole-row container share this holder as their click
            // listener; onClick tells them apart by view id.
            itemView.findViewById(R.id.RVFinalParent).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
          // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a row is pending
          // removal, and that value is passed on as is.
          switch (v.getId()){
              case R.id.RVDownloadBtn:
                  // Any exception from onDownloadClicked is caught and dropped, whereas one from
                  // onViewClicked propagates.
                  try {
                      onVideoListener.onDownloadClicked(getAdapterPosition());
                  }catch (Exception e){}
                  break;
              case R.id.RVFinalParent:
                  onVideoListener.onViewClicked(getAdapterPosition());
                  break;
          }
        }
    }
    /**
     * Implemented by the host; the positions index the list the adapter was built with.
     */
    public interface OnVideoListener{
        void onDownloadClicked(int position);
        void onViewClicked(int position);
    }
}
