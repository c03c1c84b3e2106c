/*
 * Wires the dial screen's activity to its inflated layout. The constructor finds each required
 * view in the source tree by id, casts it, and stores it in a field of the activity. For seven of
 * those views it also installs a click listener that forwards to the activity's single
 * onViewClicked handler, and it keeps its own reference to each of the seven. unbind reverses
 * this: it nulls every activity field, then detaches the seven listeners through the kept
 * references. The binding must be constructed before unbind, and unbind works once only.
 */
package com.dorlebex.hitfitpro.main.sidepage.personalizedial;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class PersonalizedDialShowActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind uses null here to detect a repeated
     * call.
     */
    private PersonalizedDialShowActivity target;

    /**
     * The seven clickable views are held here, apart from the activity's fields, so unbind can
     * still reach them after those fields are nulled.
     */
    private View viewIvBack;
    private View viewTvSetup;
    private View viewRlayHotWatchFace;
    private View viewRlayMyWatchFace;
    private View viewRlayDiyFace;
    private View viewIvClosePhoto;
    private View viewTvSynchronize;

    public PersonalizedDialShowActivity_ViewBinding(final PersonalizedDialShowActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, and the quoted text names the
        // field and method in that error; castView then throws if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // Each listener captures the final target, so the view holds the activity until unbind
        // removes it. DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seven listeners call the same method with the clicked view, so onViewClicked
                // must tell them apart, for example by v.getId().
                target.onViewClicked(v);
            }
        });
        // Views without a click handler take the combined find-and-cast call and keep no separate
        // reference here.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_setup, "field 'tvSetup' and method 'onViewClicked'");
        target.tvSetup = Utils.castView(view, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
        viewTvSetup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
        target.tvHotWatchFace = Utils.findRequiredViewAsType(source, R.id.tv_hot_watch_face, "field 'tvHotWatchFace'", NormalTextView.class);
        // Typed as plain View, so no cast happens and any view class under that id is accepted.
        target.viewChoiceHotWatchFace = Utils.findRequiredView(source, R.id.view_choice_hot_watch_face, "field 'viewChoiceHotWatchFace'");
        view = Utils.findRequiredView(source, R.id.rlay_hot_watch_face, "field 'rlayHotWatchFace' and method 'onViewClicked'");
        target.rlayHotWatchFace = Utils.castView(view, R.id.rlay_hot_watch_face, "field 'rlayHotWatchFace'", RelativeLayout.class);
        viewRlayHotWatchFace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMyWatchFace = Utils.findRequiredViewAsType(source, R.id.tv_my_watch_face, "field 'tvMyWatchFace'", NormalTextView.class);
        target.viewChoiceMy = Utils.findRequiredView(source, R.id.view_choiceMy, "field 'viewChoiceMy'");
        view = Utils.findRequiredView(source, R.id.rlay_my_watch_face, "field 'rlayMyWatchFace' and method 'onViewClicked'");
        target.rlayMyWatchFace = Utils.castView(view, R.id.rlay_my_watch_face, "field 'rlayMyWatchFace'", RelativeLayout.class);
        viewRlayMyWatchFace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlayTypeChoice = Utils.findRequiredViewAsType(source, R.id.rlay_typeChoice, "field 'rlayTypeChoice'", LinearLayout.class);
        target.showDialMyList = Utils.findRequiredViewAsType(source, R.id.show_dial_my_list, "field 'showDialMyList'", GridView.class);
        // The field name rlyDiyFace differs from the id rlay_diy_face, so a search by one name
        // will not find the other.
        view = Utils.findRequiredView(source, R.id.rlay_diy_face, "field 'rlyDiyFace' and method 'onViewClicked'");
        target.rlyDiyFace = Utils.castView(view, R.id.rlay_diy_face, "field 'rlyDiyFace'", RelativeLayout.class);
        viewRlayDiyFace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDiy = Utils.findRequiredViewAsType(source, R.id.tv_diy_face, "field 'tvDiy'", TextView.class);
        target.viewChoiceDiy = Utils.findRequiredView(source, R.id.view_choiceDiy, "field 'viewChoiceDiy'");
        // Bound to id show_diy_watch despite the field name rlyShowDiy.
        target.rlyShowDiy = Utils.findRequiredViewAsType(source, R.id.show_diy_watch, "field 'rlyShowDiy'", RelativeLayout.class);
        target.rlyDiyStyle = Utils.findRequiredViewAsType(source, R.id.rly_diy_style, "field 'rlyDiyStyle'", RecyclerView.class);
        target.ivDiyPic = Utils.findRequiredViewAsType(source, R.id.iv_diyPic, "field 'ivDiyPic'", ImageView.class);
        // Sixth clickable view, bound the same way as the others.
        view = Utils.findRequiredView(source, R.id.tv_synchronize, "field 'tvSynchronize' and method 'onViewClicked'");
        target.tvSynchronize = Utils.castView(view, R.id.tv_synchronize, "field 'tvSynchronize'", TextView.class);
        viewTvSynchronize = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlyColor = Utils.findRequiredViewAsType(source, R.id.rly_color, "field 'rlyColor'", RecyclerView.class);
        target.ivDiyTextPic = Utils.findRequiredViewAsType(source, R.id.iv_diyTextPic, "field 'ivDiyTextPic'", ImageView.class);
        // Seventh clickable view, and the last one whose reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_close_photo, "field 'ivClosePhoto' and method 'onViewClicked'");
        target.ivClosePhoto = Utils.castView(view, R.id.iv_close_photo, "field 'ivClosePhoto'", ImageView.class);
        viewIvClosePhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDialNoData = Utils.findRequiredViewAsType(source, R.id.tv_dial_no_data, "field 'tvDialNoData'", TextView.class);
        target.ivCircleIcon = Utils.findRequiredViewAsType(source, R.id.iv_circle_icon, "field 'ivCircleIcon'", ImageView.class);
        target.rlyDiyRectStyle = Utils.findRequiredViewAsType(source, R.id.rly_diy_style_rect, "field 'rlyDiyRectStyle'", RecyclerView.class);
        target.ivDiyRectPic = Utils.findRequiredViewAsType(source, R.id.iv_diyRectPic, "field 'ivDiyRectPic'", ImageView.class);
        // Last lookup; a missing id anywhere above aborts the constructor, leaving the earlier
        // fields set and their listeners attached.
        target.showDialHotList = Utils.findRequiredViewAsType(source, R.id.show_dial_hot_list, "field 'showDialHotList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and this.target is nulled before clearing, so a second
        // unbind fails the check instead of clearing twice.
        PersonalizedDialShowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields stops it from holding the view tree after teardown.
        // Any code that reads these fields after unbind sees null.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvSetup = null;
        target.layoutTitle = null;
        target.tvHotWatchFace = null;
        target.viewChoiceHotWatchFace = null;
        target.rlayHotWatchFace = null;
        target.tvMyWatchFace = null;
        target.viewChoiceMy = null;
        target.rlayMyWatchFace = null;
        target.rlayTypeChoice = null;
        target.showDialMyList = null;
        target.rlyDiyFace = null;
        target.tvDiy = null;
        target.viewChoiceDiy = null;
        target.rlyShowDiy = null;
        target.rlyDiyStyle = null;
        target.ivDiyPic = null;
        target.tvSynchronize = null;
        target.rlyColor = null;
        target.ivDiyTextPic = null;
        target.ivClosePhoto = null;
        target.tvDialNoData = null;
        target.ivCircleIcon = null;
        target.rlyDiyRectStyle = null;
        target.ivDiyRectPic = null;
        target.showDialHotList = null;

        // Listeners are removed through the kept references, because the matching activity fields
        // were already nulled above. Removing them also drops each listener's captured reference
        // to the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvSetup.setOnClickListener(null);
        viewTvSetup = null;
        viewRlayHotWatchFace.setOnClickListener(null);
        viewRlayHotWatchFace = null;
        viewRlayMyWatchFace.setOnClickListener(null);
        viewRlayMyWatchFace = null;
        viewRlayDiyFace.setOnClickListener(null);
        viewRlayDiyFace = null;
        viewTvSynchronize.setOnClickListener(null);
        viewTvSynchronize = null;
        viewIvClosePhoto.setOnClickListener(null);
        // After this, no reference from the binding to any view or to the activity remains.
        viewIvClosePhoto = null;
    }
}
