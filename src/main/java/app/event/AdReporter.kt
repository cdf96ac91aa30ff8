package app.event

/**
 * Page views, clicks and results on the app's pages, sent to Sensors Analytics through
 * EventBuilder. Callers use both `AdReporter.report(...)` and `AdReporter.instance.report(...)`.
 */
object AdReporter {

    val instance: AdReporter
        get() = this

    fun reportView(page: String) = send("AppPageView", page)

    /**
     * pageStart and track are other names for reportView; both send AppPageView.
     */
    fun pageStart(page: String) = reportView(page)

    fun track(page: String) = reportView(page)

    fun reportClick(page: String, element: String) = send("AppClick", page, element)

    /**
     * The same event as reportClick, with extra added; callers may leave out element and extra.
     */
    fun report(page: String, element: String? = null, extra: String? = null) = send("AppClick", page, element, extra)

    fun reportResult(page: String, element: String) = send("AppResult", page, element)

    /**
     * All three event types go through here, so each carries the keys page, element and extra.
     */
    private fun send(event: String, page: String, element: String? = null, extra: String? = null) {
        EventBuilder.create(event)
            .putString("page", page)
            .putString("element", element)
            .putString("extra", extra)
            .trackAsync()
    }
}
