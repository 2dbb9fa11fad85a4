// Stand-in for an ad SDK's wrapper, which isn't rebuilt here: it shows no ad. showAtStart runs the
// MIDlet's own start-up, and showAtEnd ends the MIDlet.
public class VSERV_BCI_CLASS_000 {
	private final FutureTaxi_S2 app;

	public VSERV_BCI_CLASS_000(FutureTaxi_S2 app) {
		this.app = app;
	}

	public void showAtStart() {
		app.VSERV_BCI_orgApp_Start_000();
		app.VSERV_BCI_orgApp_Start_001();
	}

	public void showAtEnd() {
		app.notifyDestroyed();
	}
}
