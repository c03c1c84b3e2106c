/*
 * Adapts a caller-owned list of RankFriend items to a ListView, reusing each row's views through a
 * ViewHolder kept in the row's tag. Each bind loads a circular avatar with Glide and fills a
 * missing name from the e-mail. It then shows either the agree and refuse pair or the add button,
 * whose look and clickability follow the item's mark. Button clicks report the row position, a
 * status and an accept flag to the OnFriendClickListener. The adapter writes back into the shared
 * items, filling names and setting mark to 2 after an add click.
 */
package com.dorlebex.hitfitpro.main.sidepage.rank;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.util.StepCalculator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.main.sidepage.rank.entity.RankFriend;

import listener.OnFriendClickListener;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;

public class FindFriendAdapter extends BaseAdapter {
    Context context;
    List<RankFriend> items;
    /**
     * true shows agree and refuse on every row and hides the add button. false hides the pair and
     * shows the add button on every row except the signed-in user's own.
     */
    boolean showAgreeButtons;
    private OnFriendClickListener listener;

    public FindFriendAdapter(Context context, List<RankFriend> items, boolean showAgreeButtons, OnFriendClickListener listener) {
        this.context = context;
        this.items = items;
        this.showAgreeButtons = showAgreeButtons;
        this.listener = listener;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_add_friend, null);
            holder = new ViewHolder(convertView);
            // Storing the holder in the tag lets a recycled row skip the view lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final RankFriend friend = items.get(position);

        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.drawable.main_drawer_default_portrait);
        // The placeholder shows until the image loads; loading into the holder's view replaces any
        // request a recycled row still had pending.
        Glide.with(convertView).load(items.get(position).getHeadImg()).apply(options).into(holder.ivHead);

        // fall back to the part of the e-mail before '@' when the user has no name
        if (StepCalculator.isBlank(friend.getName()) && friend.getUserId().contains("@")) {
            // Written back into the item, so later binds skip the split; a user id of abc@xyz
            // gives the name abc.
            friend.setName(friend.getUserId().split("@")[0]);
        }

        holder.tvName.setText(friend.getName());

        holder.layoutAgreeOrRefuse.setVisibility(showAgreeButtons ? View.VISIBLE : View.GONE);
        // For example, with showAgreeButtons false the add button is hidden only on the row whose
        // id equals the signed-in user's id.
        holder.btnAddFriend.setVisibility(showAgreeButtons || friend.getUserId().equals(HealthDataManager.getInstance().getUserId()) ? View.GONE : View.VISIBLE);
        // The position is read from the tag when clicked, so a recycled button reports the row it
        // now shows.
        holder.btnAddFriend.setTag(position);

        // Every branch sets text, background and clickability, since a recycled row may still
        // carry the previous item's state.
        if (friend.getMark() == 0) {
            Log.d("dorlebex0727", "0");
            holder.btnAddFriend.setText("Already friend");
            holder.btnAddFriend.setBackground(context.getResources().getDrawable(R.drawable.add_friend_btn_bg_grey));
            holder.btnAddFriend.setClickable(false);
        } else if (friend.getMark() == 1) {
            Log.d("dorlebex0727", "1");
            holder.btnAddFriend.setText("Add friend");
            holder.btnAddFriend.setBackground(context.getResources().getDrawable(R.drawable.add_friend_btn_bg_greed));
            holder.btnAddFriend.setClickable(true);
            holder.btnAddFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        Log.d("dorlebex0727", "click add friend");
                        // Status 0 with accept false is the add request that AddFriendActivity
                        // acts on.
                        listener.onClick((Integer) v.getTag(), 0, false);

                        holder.btnAddFriend.setBackground(context.getResources().getDrawable(R.drawable.add_friend_btn_bg_grey));
                        // Setting the item's mark to 2 greys the button on later binds too, so the
                        // same row cannot send a second request; the text stays Add friend.
                        friend.setMark(2);
                        holder.btnAddFriend.setClickable(false);
                    }
                }
            });
        } else {
            Log.d("dorlebex0727", "2");
            holder.btnAddFriend.setText("Add friend");
            holder.btnAddFriend.setBackground(context.getResources().getDrawable(R.drawable.add_friend_btn_bg_grey));
            holder.btnAddFriend.setClickable(false);
        }

        // Agree and refuse get position tags and listeners on every bind, even while their layout
        // is hidden.
        holder.btnAgree.setTag(position);
        holder.btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Agree reports 0 and refuse reports 1, both with accept true;
                    // AddFriendActivity ignores clicks with accept true.
                    listener.onClick((Integer) v.getTag(), 0, true);
                }
            }
        });
        holder.btnRefuse.setTag(position);
        holder.btnRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick((Integer) v.getTag(), 1, true);
                }
            }
        });
        return convertView;
    }

    /**
     * These fields are filled by ButterKnife through the generated
     * FindFriendAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        NormalTextView tvName;
        @BindView(R.id.btn_agree)
        NormalTextView btnAgree;
        @BindView(R.id.btn_refuse)
        NormalTextView btnRefuse;
        @BindView(R.id.layout_agree_or_refuse)
        LinearLayout layoutAgreeOrRefuse;
        @BindView(R.id.btn_addFriend)
        NormalTextView btnAddFriend;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
