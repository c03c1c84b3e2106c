/*
 * Callback that receives the WatchFaceInfo of a tapped watch face in a grid.
 */
package zenlavio;

import com.dorlebex.hitfitpro.main.sidepage.personalizedial.hetang.WatchFaceInfo;

public interface HotFaceClickListener {

    void onItemClick(WatchFaceInfo watchFaceInfo);

}
