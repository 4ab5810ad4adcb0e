/*
 * Immutable holder for the download screen's root and its ad container, close, download and open
 * buttons, progress bar and video view. All are typed as Object, so callers cast each one to its
 * view class.
 */
package support;

/** View binding of the video download screen. */
public final class InstallationBuilder {
    public final Object root, adContainer, closeButton, downloadButton, progressBar, openButton, videoView;

    public InstallationBuilder(Object root, Object adContainer, Object closeButton, Object downloadButton,
            Object progressBar, Object openButton, Object videoView, int kind) {
        this.root = root;
        this.adContainer = adContainer;
        this.closeButton = closeButton;
        this.downloadButton = downloadButton;
        this.progressBar = progressBar;
        this.openButton = openButton;
        this.videoView = videoView;
    }
}
