package listener;

/** What the user and the renderer do with a shown ad. */
public interface AdInteractionListener {
    void onAdClick(android.view.View view);

    void onAdShow();

    void onRenderFail();

    void onADStatusChanged();

    void onAdClose();
}
