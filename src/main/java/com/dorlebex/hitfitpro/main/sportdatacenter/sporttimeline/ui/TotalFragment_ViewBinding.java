/*
 * Connects TotalFragment's view fields to the views of an inflated layout, and lets go of them
 * again. The constructor looks up each id in source and writes the view straight into the
 * fragment, so those fields cannot be private and source must already hold every id. unbind then
 * nulls each field and can run only once per binding. No listeners are attached, so nulling the
 * fields is all that unbinding has to undo.
 */
package com.dorlebex.hitfitpro.main.sportdatacenter.sporttimeline.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import androidx.core.widget.NestedScrollView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewHal;
import com.dorlebex.hitfitpro.common.widget.sporttimelineview.TimeLineRecyclerView;

/**
 * Binds the views of the totals page and its timeline by id; the page has no click bindings.
 */
public class TotalFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; unbind sets it to null, and that is how a second unbind is detected.
     */
    private TotalFragment target;

    /**
     * source must be the root of the inflated page; a missing id fails here with an exception that
     * names the field, instead of leaving a null field to break later.
     */
    public TotalFragment_ViewBinding(final TotalFragment target, View source) {
        this.target = target;

        View view;
        target.rlvSportList = Utils.findRequiredViewAsType(source, R.id.rlv_sportList, "field 'rlvSportList'", TimeLineRecyclerView.class);
        target.nevSrcoll = Utils.findRequiredViewAsType(source, R.id.nev_srcoll, "field 'nevSrcoll'", NestedScrollView.class);
        // This is the first of three total blocks, each with a NormalTextViewHal value, a
        // NormalTextView unit and description, an icon and two layouts. The casts need exactly
        // these classes, or subclasses, in the layout; for example, tv_firstValueToal must be a
        // NormalTextViewHal or the lookup throws.
        target.tvFirstValueToal = Utils.findRequiredViewAsType(source, R.id.tv_firstValueToal, "field 'tvFirstValueToal'", NormalTextViewHal.class);
        target.tvFirstUnitToal = Utils.findRequiredViewAsType(source, R.id.tv_firstUnitToal, "field 'tvFirstUnitToal'", NormalTextView.class);
        target.rlayFirst = Utils.findRequiredViewAsType(source, R.id.rlay_first, "field 'rlayFirst'", RelativeLayout.class);
        target.tvFirstDescriptionToal = Utils.findRequiredViewAsType(source, R.id.tv_firstDescriptionToal, "field 'tvFirstDescriptionToal'", NormalTextView.class);
        target.lyFirstToal = Utils.findRequiredViewAsType(source, R.id.ly_firstToal, "field 'lyFirstToal'", LinearLayout.class);
        target.ivFirstIconToal = Utils.findRequiredViewAsType(source, R.id.iv_firstIconToal, "field 'ivFirstIconToal'", ImageView.class);
        target.tvSecondValueToal = Utils.findRequiredViewAsType(source, R.id.tv_secondValueToal, "field 'tvSecondValueToal'", NormalTextViewHal.class);
        target.tvSecondUnitToal = Utils.findRequiredViewAsType(source, R.id.tv_secondUnitToal, "field 'tvSecondUnitToal'", NormalTextView.class);
        target.rlaySecond = Utils.findRequiredViewAsType(source, R.id.rlay_second, "field 'rlaySecond'", RelativeLayout.class);
        target.tvSecondDescriptionToal = Utils.findRequiredViewAsType(source, R.id.tv_secondDescriptionToal, "field 'tvSecondDescriptionToal'", NormalTextView.class);
        target.lySecondToal = Utils.findRequiredViewAsType(source, R.id.ly_secondToal, "field 'lySecondToal'", LinearLayout.class);
        target.ivSecondIconToal = Utils.findRequiredViewAsType(source, R.id.iv_secondIconToal, "field 'ivSecondIconToal'", ImageView.class);
        target.tvThirdValueToal = Utils.findRequiredViewAsType(source, R.id.tv_thirdValueToal, "field 'tvThirdValueToal'", NormalTextViewHal.class);
        target.tvThirdUnitToal = Utils.findRequiredViewAsType(source, R.id.tv_thirdUnitToal, "field 'tvThirdUnitToal'", NormalTextView.class);
        target.rlayThird = Utils.findRequiredViewAsType(source, R.id.rlay_third, "field 'rlayThird'", RelativeLayout.class);
        target.tvThirdDescriptionToal = Utils.findRequiredViewAsType(source, R.id.tv_thirdDescriptionToal, "field 'tvThirdDescriptionToal'", NormalTextView.class);
        target.ivThirdIconToal = Utils.findRequiredViewAsType(source, R.id.iv_thirdIconToal, "field 'ivThirdIconToal'", ImageView.class);
        target.lyThirdToal = Utils.findRequiredViewAsType(source, R.id.ly_thirdToal, "field 'lyThirdToal'", LinearLayout.class);
        // Four value, unit and message triples follow, first to forth; of their containers only
        // rlay_forth is bound.
        target.tvFirstValue = Utils.findRequiredViewAsType(source, R.id.tv_firstValue, "field 'tvFirstValue'", NormalTextViewHal.class);
        target.tvFirstUnit = Utils.findRequiredViewAsType(source, R.id.tv_firstUnit, "field 'tvFirstUnit'", NormalTextView.class);
        target.tvFirstMsg = Utils.findRequiredViewAsType(source, R.id.tv_firstMsg, "field 'tvFirstMsg'", NormalTextView.class);
        target.tvSecondValue = Utils.findRequiredViewAsType(source, R.id.tv_secondValue, "field 'tvSecondValue'", NormalTextViewHal.class);
        target.tvSecondUnit = Utils.findRequiredViewAsType(source, R.id.tv_secondUnit, "field 'tvSecondUnit'", NormalTextView.class);
        target.tvSecondMsg = Utils.findRequiredViewAsType(source, R.id.tv_secondMsg, "field 'tvSecondMsg'", NormalTextView.class);
        target.tvThirdValue = Utils.findRequiredViewAsType(source, R.id.tv_thirdValue, "field 'tvThirdValue'", NormalTextViewHal.class);
        target.tvThirdUnit = Utils.findRequiredViewAsType(source, R.id.tv_thirdUnit, "field 'tvThirdUnit'", NormalTextView.class);
        target.tvThirdMsg = Utils.findRequiredViewAsType(source, R.id.tv_thirdMsg, "field 'tvThirdMsg'", NormalTextView.class);
        target.tvForthValue = Utils.findRequiredViewAsType(source, R.id.tv_forthValue, "field 'tvForthValue'", NormalTextViewHal.class);
        target.tvForthUnit = Utils.findRequiredViewAsType(source, R.id.tv_forthUnit, "field 'tvForthUnit'", NormalTextView.class);
        target.tvForthMsg = Utils.findRequiredViewAsType(source, R.id.tv_forthMsg, "field 'tvForthMsg'", NormalTextView.class);
        target.rlayForth = Utils.findRequiredViewAsType(source, R.id.rlay_forth, "field 'rlayForth'", RelativeLayout.class);
        // The two separator views are bound without a cast, so any View subclass in the layout
        // fits.
        target.viewLineSecond = Utils.findRequiredView(source, R.id.view_lineSecond, "field 'viewLineSecond'");
        target.viewLineFirst = Utils.findRequiredView(source, R.id.view_lineFirst, "field 'viewLineFirst'");
    }

    /**
     * Dropping the references lets the old view tree be collected while the fragment object lives
     * on. After this call every bound field reads null, so code that touches them must not run.
     */
    @Override
    public void unbind() {
        TotalFragment target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks this binding as used, so any later unbind hits the check
        // above.
        this.target = null;

        // Every field set in the constructor is nulled here; a field added to the constructor
        // needs a matching line, or the fragment keeps that view alive.
        target.rlvSportList = null;
        target.nevSrcoll = null;
        target.tvFirstValueToal = null;
        target.tvFirstUnitToal = null;
        target.rlayFirst = null;
        target.tvFirstDescriptionToal = null;
        target.lyFirstToal = null;
        target.ivFirstIconToal = null;
        target.tvSecondValueToal = null;
        target.tvSecondUnitToal = null;
        target.rlaySecond = null;
        target.tvSecondDescriptionToal = null;
        target.lySecondToal = null;
        target.ivSecondIconToal = null;
        target.tvThirdValueToal = null;
        target.tvThirdUnitToal = null;
        target.rlayThird = null;
        target.tvThirdDescriptionToal = null;
        target.ivThirdIconToal = null;
        target.lyThirdToal = null;
        target.tvFirstValue = null;
        target.tvFirstUnit = null;
        target.tvFirstMsg = null;
        target.tvSecondValue = null;
        target.tvSecondUnit = null;
        target.tvSecondMsg = null;
        target.tvThirdValue = null;
        target.tvThirdUnit = null;
        target.tvThirdMsg = null;
        target.tvForthValue = null;
        target.tvForthUnit = null;
        target.tvForthMsg = null;
        target.rlayForth = null;
        target.viewLineSecond = null;
        target.viewLineFirst = null;
    }
}
