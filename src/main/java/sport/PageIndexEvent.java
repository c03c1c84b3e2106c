package sport;

/**
 * Posted by the week and month timelines when they settle, with the page the day timeline should
 * show.
 */
public class PageIndexEvent {

    private final int pageIndex;

    public PageIndexEvent(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }
}
