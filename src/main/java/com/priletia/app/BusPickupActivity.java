/*
 * Screen that hosts a WebPageFragment and shows the forced-update dialog on resume. The dialog's
 * positive button opens the server URL in a browser, and its negative button closes the screen
 * when the update is forced. The home button acts as back.
 */
package com.priletia.app;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

public class BusPickupActivity extends BaseActivity implements UpdateDialogListener {

    @Override
    public void onPositiveClick() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(Application.getInstance().getServerUrl()));
        this.startActivity(intent);
    }

    @Override
    public void onNegativeClick() {
        // Only a forced update closes the screen on decline; otherwise nothing happens here.
        if (Application.getInstance().isForceUpdate()) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, new WebPageFragment());
        fragmentTransaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the dialog comes back each time the user returns while the
        // update is forced. The earlier copy tagged update is removed first.
        if (Application.getInstance().isForceUpdate()) {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            Fragment prev = getFragmentManager().findFragmentByTag("update");
            if (prev != null) {
                fragmentTransaction.remove(prev);
            }
            fragmentTransaction.addToBackStack(null);

            UpdateDialogFragment fragment = new UpdateDialogFragment(true);
            fragment.show(fragmentTransaction, "update");
        }
    }
}
