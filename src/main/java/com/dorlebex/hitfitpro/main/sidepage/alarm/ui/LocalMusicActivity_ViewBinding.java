/*
 * Binds the local music screen's back icon, header texts and song list into a LocalMusicActivity,
 * and sends taps on the back icon to its onViewClicked. The back icon is the only view with a
 * listener, so it is the only view this binder keeps for unbind. unbind clears the four fields,
 * detaches that listener and throws if called a second time.
 */
package com.dorlebex.hitfitpro.main.sidepage.alarm.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class LocalMusicActivity_ViewBinding implements Unbinder {
    private LocalMusicActivity target;
    private View viewIvBack;

    /**
     * Each lookup throws at construction if the layout lacks its id or holds a view of another
     * class. The list is bound as a RecyclerView without an adapter, which the activity sets
     * itself.
     */
    public LocalMusicActivity_ViewBinding(final LocalMusicActivity localMusicActivity, View view) {
        this.target = localMusicActivity;
        View findRequiredView = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        localMusicActivity.ivBack = Utils.castView(findRequiredView, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.viewIvBack = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                localMusicActivity.onViewClicked(view);
            }
        });
        localMusicActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
        localMusicActivity.tvSetup = Utils.findRequiredViewAsType(view, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
        localMusicActivity.rlvLocalMusic = Utils.findRequiredViewAsType(view, R.id.rlv_localMusic, "field 'rlvLocalMusic'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LocalMusicActivity localMusicActivity = this.target;
        if (localMusicActivity != null) {
            this.target = null;
            localMusicActivity.ivBack = null;
            localMusicActivity.tvTitle = null;
            localMusicActivity.tvSetup = null;
            localMusicActivity.rlvLocalMusic = null;
            // Detaching the listener drops its reference to the activity.
            this.viewIvBack.setOnClickListener(null);
            this.viewIvBack = null;
            return;
        }
        // Reached when target is already null, which means this binder was unbound before.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
