// Stand-in for the offers SDK's points callback, not the service: only the members this app calls.
package ads.connect;

public interface PointsNotifier {
	void onPointsMessage(String message);

	void onPointsUpdated(String label, int points);
}
