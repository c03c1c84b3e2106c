/*
 * Binds the activity's annotated fields to views found by id under the source view. Clickable
 * views are wired to target.onViewClicked through DebouncingOnClickListener. References to those
 * clickable views are kept in this object so unbind can detach their listeners later. unbind
 * clears the target's fields and listeners and may run only once; a second call throws
 * IllegalStateException.
 */
package com.dorlebex.hitfitpro.main.sportdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class ChangeGPSBGActivity_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private ChangeGPSBGActivity target;

    /**
     * Each field below holds a clickable view so unbind can remove its listener after the target's
     * own fields are cleared.
     */
    private View ivBackView;
    private View rlayConfirmView;
    private View ivShowMapView;
    private View tvShowMapView;
    private View llyShowMapView;
    private View ivAlbumView;
    private View tvAlbumView;
    private View llyAlbumView;
    private View ivCameraView;
    private View tvCameraView;
    private View llyCameraView;

    /**
     * Any view missing from source makes the Utils lookups throw, so the layout must contain every
     * id bound here.
     */
    public ChangeGPSBGActivity_ViewBinding(final ChangeGPSBGActivity target, View source)
    {
        this.target = target;

        View view;
        // The description string names the field and method that need this view; it goes into the
        // error message if the view is absent.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // castView checks that the found view is an ImageView before it is assigned to the
        // activity field.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Every clickable view gets its own listener that forwards to the same onViewClicked,
        // which then switches on the view id. The debouncing base class drops a click that arrives
        // while an earlier one is still being handled.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickView)
            {
                target.onViewClicked(clickView);
            }
        });
        // Views with no click handler are found and cast in one call and are not kept here, since
        // unbind has no listener to remove from them.
        target.rlayTitle = Utils.findRequiredViewAsType(source, R.id.rlay_title, "field 'rlayTitle'", RelativeLayout.class);
        target.ivUserChoiceImg = Utils.findRequiredViewAsType(source, R.id.iv_userChoiceImg, "field 'ivUserChoiceImg'", ImageView.class);
        target.tvMapSetting = Utils.findRequiredViewAsType(source, R.id.tv_mapSetting, "field 'tvMapSetting'", NormalTextView.class);
        // The confirm view is bound the same way and forwards to onViewClicked, which returns the
        // result and finishes.
        view = Utils.findRequiredView(source, R.id.rlay_confirm, "field 'rlayConfirm' and method 'onViewClicked'");
        target.rlayConfirm = Utils.castView(view, R.id.rlay_confirm, "field 'rlayConfirm'", RelativeLayout.class);
        rlayConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickView)
            {
                target.onViewClicked(clickView);
            }
        });
        target.rlayText = Utils.findRequiredViewAsType(source, R.id.rlay_text, "field 'rlayText'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_showMap, "field 'ivShowMap' and method 'onViewClicked'");
        target.ivShowMap = Utils.castView(view, R.id.iv_showMap, "field 'ivShowMap'", ImageView.class);
        ivShowMapView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickView)
            {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_showMap, "field 'tvShowMap' and method 'onViewClicked'");
        target.tvShowMap = Utils.castView(view, R.id.tv_showMap, "field 'tvShowMap'", NormalTextView.class);
        tvShowMapView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickView)
            {
                target.onViewClicked(clickView);
            }
        });
        // The layout, icon and label for showing the map each get a listener, so a tap on any of
        // the three toggles the map type.
        view = Utils.findRequiredView(source, R.id.lly_showMap, "field 'llyShowMap' and method 'onViewClicked'");
        target.llyShowMap = Utils.castView(view, R.id.lly_showMap, "field 'llyShowMap'", LinearLayout.class);
        llyShowMapView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickView)
            {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_album, "field 'ivAlbum' and method 'onViewClicked'");
        target.ivAlbum = Utils.castView(view, R.id.iv_album, "field 'ivAlbum'", ImageView.class);
        ivAlbumView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickView)
            {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_album, "field 'tvAlbum' and method 'onViewClicked'");
        target.tvAlbum = Utils.castView(view, R.id.tv_album, "field 'tvAlbum'", NormalTextView.class);
        tvAlbumView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickView)
            {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lly_album, "field 'llyAlbum' and method 'onViewClicked'");
        target.llyAlbum = Utils.castView(view, R.id.lly_album, "field 'llyAlbum'", LinearLayout.class);
        llyAlbumView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickView)
            {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method 'onViewClicked'");
        target.ivCamera = Utils.castView(view, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
        ivCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickView)
            {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_camera, "field 'tvCamera' and method 'onViewClicked'");
        target.tvCamera = Utils.castView(view, R.id.tv_camera, "field 'tvCamera'", NormalTextView.class);
        tvCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickView)
            {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lly_camera, "field 'llyCamera' and method 'onViewClicked'");
        target.llyCamera = Utils.castView(view, R.id.lly_camera, "field 'llyCamera'", LinearLayout.class);
        llyCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickView)
            {
                target.onViewClicked(clickView);
            }
        });
        // The last view is not clickable, so only the field is set.
        target.rlayChoiceShareImg = Utils.findRequiredViewAsType(source, R.id.rlay_choiceShareImg, "field 'rlayChoiceShareImg'", RelativeLayout.class);
    }

    @Override
    public void unbind()
    {
        // Reads target into a local before clearing the field, so the null check and the later
        // field clears act on the same object.
        ChangeGPSBGActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the activity's views be released.
        target.ivBack = null;
        target.rlayTitle = null;
        target.ivUserChoiceImg = null;
        target.tvMapSetting = null;
        target.rlayConfirm = null;
        target.rlayText = null;
        target.ivShowMap = null;
        target.tvShowMap = null;
        target.llyShowMap = null;
        target.ivAlbum = null;
        target.tvAlbum = null;
        target.llyAlbum = null;
        target.ivCamera = null;
        target.tvCamera = null;
        target.llyCamera = null;
        target.rlayChoiceShareImg = null;

        // Listeners are removed before each reference is dropped, so the views stop forwarding
        // clicks to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        rlayConfirmView.setOnClickListener(null);
        rlayConfirmView = null;
        ivShowMapView.setOnClickListener(null);
        ivShowMapView = null;
        tvShowMapView.setOnClickListener(null);
        tvShowMapView = null;
        llyShowMapView.setOnClickListener(null);
        llyShowMapView = null;
        ivAlbumView.setOnClickListener(null);
        ivAlbumView = null;
        tvAlbumView.setOnClickListener(null);
        tvAlbumView = null;
        llyAlbumView.setOnClickListener(null);
        llyAlbumView = null;
        ivCameraView.setOnClickListener(null);
        ivCameraView = null;
        tvCameraView.setOnClickListener(null);
        tvCameraView = null;
        llyCameraView.setOnClickListener(null);
        llyCameraView = null;
    }
}
