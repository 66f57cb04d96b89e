/*
 * Picker screen for a collection's visibility, started for a result through navigate with the
 * current value. That value seeds VisibilityAdapter's checked row, and taps move the check. On
 * back, navigateBack returns the checked value under the same extra, which
 * CollectionEditorActivity reads with getIntentVisibility.
 */
package com.torvavo.flashcards.screens.item_editor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.gui.navigation.NavigationToolbar;

public class VisibilityActivity extends AppCompatActivity
{
	private static final String EXTRA_VISIBILITY = "extra:visibility";

	private VisibilityAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_visibility);

		final NavigationToolbar toolbar = findViewById(R.id.t_navigation);
		toolbar.getNavigationView().setBackButtonOnClickListener(v -> navigateBack());
		setSupportActionBar(toolbar);

		// Data

		final Visibility visibility = getIntentVisibility(getIntent());

		// Recycler view
		adapter = new VisibilityAdapter(visibility);
		final RecyclerView recyclerView = findViewById(R.id.list_view);
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
	}

	@Override
	public void onBackPressed()
	{
		navigateBack();
	}

	public static Visibility getIntentVisibility(final Intent intent)
	{
		// A missing intent or a missing extra gives null.
		return null != intent ? (Visibility)intent.getSerializableExtra(EXTRA_VISIBILITY) : null;
	}

	public static void navigate(final Activity parent, final int requestCode, final Visibility visibility)
	{
		final Intent intent = new Intent(parent, VisibilityActivity.class);
		intent.putExtra(EXTRA_VISIBILITY, visibility);
		parent.startActivityForResult(intent, requestCode);
	}

	private void navigateBack()
	{
		final Intent intent = new Intent();
		// Always reports RESULT_OK. The checked value can still be null if no option was ever
		// picked.
		if (null != adapter) intent.putExtra(EXTRA_VISIBILITY, adapter.getCheckedItem());
		setResult(RESULT_OK, intent);
		finish();
	}
}
