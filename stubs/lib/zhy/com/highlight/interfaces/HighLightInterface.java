// Stand-in for Highlight 1.7.x: the overlay's callbacks.
package zhy.com.highlight.interfaces;

public interface HighLightInterface {
    interface OnClickCallback {
        void onClick();
    }

    interface OnLayoutCallback {
        void onLayouted();
    }
}
