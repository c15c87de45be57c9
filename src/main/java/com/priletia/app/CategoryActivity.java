/*
 * Screen for one category: it hosts TripDetailFragment2, built from the category, title and image
 * extras, and turns the fragment's selections into navigation. Choosing a trip opens
 * DetailActivity with its id. Choosing a subcategory starts another CategoryActivity with the same
 * three extras, so nested categories stack as separate activities and back walks up through them.
 * It also shows the forced-update dialog on resume and handles its buttons.
 */
package com.priletia.app;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

public class CategoryActivity extends BaseActivity implements CategoryListener, UpdateDialogListener {

    @Override
    public void onTripSelected(int id) {
        Intent intent = new Intent(this, DetailActivity.class);
        // DetailActivity reads this as its id extra, which defaults to 0.
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    public void onCategorySelected(int categoryId, String title, String image) {
        Intent intent = new Intent(this, CategoryActivity.class);
        intent.putExtra("category", categoryId);
        intent.putExtra("title", title);
        intent.putExtra("image", image);
        startActivity(intent);
    }

    @Override
    public void onPositiveClick() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(Application.getInstance().getServerUrl()));
        this.startActivity(intent);
    }

    @Override
    public void onNegativeClick() {
        // Declining a forced update closes only this screen; earlier screens on the stack show the
        // dialog again when they resume.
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
        // A missing category extra falls back to 0, and a missing title or image to null.
        fragmentTransaction.replace(R.id.container, new TripDetailFragment2(getIntent().getIntExtra("category", 0), getIntent().getStringExtra("title"), getIntent().getStringExtra("image")));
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
