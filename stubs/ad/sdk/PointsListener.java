// Stand-in for the ad SDK's points callback, not the service: only the members this app calls.
package ad.sdk;

public interface PointsListener {
	void onPointsUpdated(String label, int points);

	void onPointsFailed(String message);
}
