/*
 * RecyclerView adapter that turns a list of RankFriend entries into leaderboard rows.
 * onCreateViewHolder inflates a row, and RankViewHolder caches its views. onBindViewHolder fills
 * in the avatar, name and today's steps, and picks a medal icon from the row's position. The list
 * is kept as passed in, and a derived name is written back into the RankFriend when the original
 * is blank.
 */
package app.ranking;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StepCalculator;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.main.sidepage.rank.entity.RankFriend;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;

public class RankAdapter extends RecyclerView.Adapter<RankAdapter.RankViewHolder> {
    private List<RankFriend> rankList;
    private Context context;
    //创建ViewHolder
    public static class RankViewHolder extends RecyclerView.ViewHolder {
        //排行
        ImageView rankIcon;
        //头像
        ImageView headImage;
        //头像边框
        RelativeLayout headLayout;
        //名字
        NormalTextView nameText;
        //数值
        NormalTextView valueText;
        //单位
        NormalTextView unitText;

        public RankViewHolder(View itemView) {
            super(itemView);
            rankIcon = itemView.findViewById(R.id.iv_number);
            headImage = itemView.findViewById(R.id.iv_head);
            headLayout = itemView.findViewById(R.id.layout_head);
            nameText = itemView.findViewById(R.id.tv_name);
            valueText = itemView.findViewById(R.id.tv_value);
            unitText = itemView.findViewById(R.id.tv_unit);
        }
    }

    public RankAdapter(Context context,List<RankFriend> friends) {
        rankList = friends;
        this.context =context;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return rankList == null ? 0 : rankList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RankViewHolder holder, int position) {
        RankFriend friend = rankList.get(position);
        //加载头像
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.drawable.main_drawer_default_portrait);
        Glide.with(context).load(friend.getHeadImg()).apply(options).into(holder.headImage);
        //设置名字
        if (StepCalculator.isBlank(friend.getName()) && friend.getUserId().contains("@")) {
                friend.setName(friend.getUserId().split("@")[0]);
        }
        holder.nameText.setText(friend.getName());
        //设置数值
        holder.valueText.setText(String.valueOf(friend.getTodayStep()));
        //设置排行图标
        int rank = position;
        // The medal follows list order: positions 0 to 2 get the first to third icons.
        switch (rank) {
            case 0:
                holder.rankIcon.setVisibility(View.VISIBLE);
                holder.rankIcon.setImageResource(R.drawable.leaderboard_no1);
                break;
            case 1:
                holder.rankIcon.setVisibility(View.VISIBLE);
                holder.rankIcon.setImageResource(R.drawable.leaderboard_no2);
                break;
            case 2:
                holder.rankIcon.setVisibility(View.VISIBLE);
                holder.rankIcon.setImageResource(R.drawable.leaderboard_no3);
                break;
            default:
                // GONE is set for every other row because a recycled holder may still show a medal
                // from an earlier position.
                holder.rankIcon.setVisibility(View.GONE);
                break;

        }

    }

    @NonNull
    @Override
    public RankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_friend_list, parent, false);
        return new RankViewHolder(view);
    }

}
