/*
 * Shows the device battery's level, health, technology, temperature, voltage, charging status and
 * power source. onCreateView inflates the layout, shows one interstitial ad held by
 * ND_splashActivtiy if one is loaded, updates the toolbar, binds the seven text views and
 * registers a BatteryReceiver for battery-changed broadcasts. Each broadcast is decoded in
 * onReceive, where the describe methods turn BatteryManager codes into labels before the views are
 * filled. onDestroy unregisters that same receiver object, so the registration in onCreateView
 * must have happened first.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nandanappvilla.ramcleaner.ND_activities.ND_mainActivity;
import com.nandanappvilla.ramcleaner.ND_activities.ND_splashActivtiy;
import com.nandanappvilla.ramcleaner.R;

public class BatteryFragment extends AppFragment {

    /**
     * Keeps a host activity and a flag for the caller; a fragment the system recreates goes
     * through the no-argument constructor instead, which leaves both null.
     */
    @SuppressLint("ValidFragment")
    public BatteryFragment(Activity a, Boolean addChildFragment){
        activity = a;
        addFlag = addChildFragment;
    }

    public BatteryFragment() {
    }

    Activity activity;
    Boolean addFlag;
    TextView levelText;
    TextView healthText;
    TextView technologyText;
    TextView temperatureText;
    TextView voltageText;
    TextView statusText;
    TextView pluggedText;

    private
    String describePluggedSource(int type) {
        switch (type) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                return "AC";
            case BatteryManager.BATTERY_PLUGGED_USB:
                return "USB";
            default:
                return "Unknown";
        }
    }

    private
    String describeHealth(int health) {
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return "Dead";
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return "Good";
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                return "Over Heat";
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                return "Over Voltage";
            case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                return "Unknown";
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                return "Failure";
            default:
                return "Unknown";
        }
    }

    private
    String describeStatus(int status) {
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return "Charging";
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                return "Discharging";
            case BatteryManager.BATTERY_STATUS_FULL:
                return "Full";
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                return "Not Charging";
            case BatteryManager.BATTERY_STATUS_UNKNOWN:
                return "Unknown";
            default:
                return "Unknown";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_battery, container, false);
        // Shows at most one interstitial: the first ad source is used when loaded, otherwise the
        // second is tried, and nothing is shown if neither is ready.
        if (ND_splashActivtiy.facebookInterstitial != null && ND_splashActivtiy.facebookInterstitial.isAdLoaded()) {
            ND_splashActivtiy.facebookInterstitial.show();
        } else if (ND_splashActivtiy.googleInterstitial != null && ND_splashActivtiy.googleInterstitial.isLoaded()) {
            ND_splashActivtiy.googleInterstitial.show();
        }
        ND_mainActivity.toolbarTitle.setPadding(0, 0, 0, 0);
        FragmentNavigator.updateToolbarButtons(getFragmentManager());
        levelText = rootView.findViewById(R.id.progress1);
        healthText = rootView.findViewById(R.id.health);
        temperatureText = rootView.findViewById(R.id.temperature);
        voltageText = rootView.findViewById(R.id.voltage);
        technologyText = rootView.findViewById(R.id.technology);
        statusText = rootView.findViewById(R.id.status);
        pluggedText = rootView.findViewById(R.id.plugged);
        registerBatteryReceiver();
        return rootView;
    }

    private
    void registerBatteryReceiver() {
        // Battery-changed is a sticky broadcast, so registering also delivers the current state at
        // once and the views fill without waiting for the next change.
        getActivity().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    //Event Receiver class of battery
    class BatteryReceiver extends BroadcastReceiver {

        @Override
        public
        void onReceive(Context context, Intent intent) {
            int level = 0;
            boolean present = intent.getBooleanExtra("present", false);
            String technology = intent.getStringExtra("technology");
            // The -1 defaults mark absent values: a plugged value of -1 shows Unknown, and a -1
            // scale or level leaves the level at 0, shown as 0%.
            int plugged = intent.getIntExtra("plugged", -1);
            int scale = intent.getIntExtra("scale", -1);
            int health = intent.getIntExtra("health", 0);
            int status = intent.getIntExtra("status", 0);
            int rawlevel = intent.getIntExtra("level", -1);
            int voltage = intent.getIntExtra("voltage", 0);
            int temperature = intent.getIntExtra("temperature", 0);
            // Temperature comes in tenths of a degree Celsius. The integer division runs before
            // the float conversion, so 287 gives 28 and the shown text is "28°C".
            String celsius = String.format("%.0f\u00b0C", (float) (temperature / 10));
            Bundle extras = intent.getExtras();
            Log.i("BatteryLevel", extras.toString());
            // Nothing is updated unless the intent reports a battery present; the present extra
            // defaults to false, so a broadcast without it leaves the previous values on screen.
            if (present) {
                if (rawlevel >= 0 && scale > 0) {
                    // Scales the raw reading to a percentage, multiplying before dividing to keep
                    // integer precision: raw level 45 on a scale of 50 gives 4500 / 50 = 90, shown
                    // as 90%.
                    level = (rawlevel * 100) / scale;
                }
                levelText.setText(String.valueOf(level) + "%");
                technologyText.setText(technology);
                pluggedText.setText(describePluggedSource(plugged));
                healthText.setText(describeHealth(health));
                statusText.setText(describeStatus(status));
                voltageText.setText(voltage + " mV");
                temperatureText.setText(celsius);
            }
        }
    }

    /**
     * A single receiver instance is shared by registration and onDestroy, because
     * unregisterReceiver must be given the same object that was registered.
     */
    private BroadcastReceiver batteryReceiver = new BatteryReceiver();

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }
}
