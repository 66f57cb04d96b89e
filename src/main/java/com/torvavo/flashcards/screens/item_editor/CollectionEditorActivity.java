/*
 * Edits one collection's title, visibility and class flag on a single list screen. A caller starts
 * it through navigate, which puts a CollectionEditorData into the intent. onCreate reads that
 * object back and hands it to CollectionEditorAdapter, whose cells write user edits straight into
 * it. Tapping the visibility row comes back through onItemClick and opens VisibilityActivity for a
 * result, and onActivityResult copies that result into the data and refreshes the row. The toolbar
 * back button and the system back key both end in navigateBack, which returns the edited data
 * under the same extra key with RESULT_OK.
 */
package com.torvavo.flashcards.screens.item_editor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.gui.KeyboardHelper;
import com.torvavo.flashcards.gui.navigation.NavigationToolbar;
import com.torvavo.flashcards.model.utils.Assert;

import java.util.ArrayList;

public class CollectionEditorActivity extends AppCompatActivity implements CollectionEditorAdapter.Delegate
{
	/**
	 * Shared key for the data passed in by navigate and handed back by navigateBack, so the caller
	 * can read its result with getIntentData.
	 */
	private static final String EXTRA_DATA = "extra:collection_editor_data";
	private static final int REQUEST_CODE_VISIBILITY = 1;

	private CollectionEditorAdapter adapter;

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_collection_editor);

		final NavigationToolbar toolbar = findViewById(R.id.t_navigation);
		toolbar.getNavigationView().setBackButtonOnClickListener(v -> navigateBack());
		setSupportActionBar(toolbar);

		// Data
		final CollectionEditorData data = getIntentData(getIntent());
		// The adapter reads this data on every bind, so the screen needs it to be present.
		Assert.always(null != data, "Data should be passed");

		// Adapter
		adapter = new CollectionEditorAdapter(data);
		adapter.setDelegate(this);

		// Recycler view
		final RecyclerView recyclerView = findViewById(R.id.collection_editor);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);

		updateItems(adapter);
	}

	@Override
	public void onBackPressed()
	{
		navigateBack();
	}

	@Override
	public boolean dispatchTouchEvent(final MotionEvent event)
	{
		// Runs before normal dispatch, so a tap outside the title field can hide the keyboard
		// while the touch still reaches its target.
		KeyboardHelper.hideOnTouchOutsideEditText(this, event);
		return super.dispatchTouchEvent(event);
	}

	/**
	 * Builds the fixed row list. The adapter picks each row's cell from the Item's view type, so
	 * this order is the on-screen order.
	 */
	private void updateItems(final CollectionEditorAdapter adapter)
	{
		final ArrayList<CollectionEditorAdapter.Item> items = new ArrayList<CollectionEditorAdapter.Item>();

		items.add(CollectionEditorAdapter.Item.STATIC_EDITOR_NOTE);
		items.add(CollectionEditorAdapter.Item.TEXT_TITLE);
		items.add(CollectionEditorAdapter.Item.ROW_VISIBILITY);
		items.add(CollectionEditorAdapter.Item.SWITCH_IS_CLASS);
		items.add(CollectionEditorAdapter.Item.STATIC_CLASS_DESCR);

		adapter.setItems(items);
	}

	// CollectionEditorAdapter.Delegate implementation

	@Override
	public void onItemClick(final CollectionEditorAdapter adapter, final CollectionEditorAdapter.Item item, final int position)
	{
		// Only ROW_VISIBILITY uses the DEFAULT cell, which is the one that reports clicks, so
		// every click here means the visibility row.
		Assert.debug(CollectionEditorAdapter.Item.ROW_VISIBILITY == item, "Unexpected item: %s", item);
		navigateVisibility();
	}

	// Navigation
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{
			case REQUEST_CODE_VISIBILITY:
				// VisibilityActivity returns its checked option, which can be null when it was
				// opened without one.
				final Visibility visibility = VisibilityActivity.getIntentVisibility(data);
				if (null != visibility && null != adapter)
				{
					adapter.getData().setVisibility(visibility);
					// Refreshes the visibility row so that its summary shows the new value from
					// the data.
					adapter.notifyItemChanged(CollectionEditorAdapter.Item.ROW_VISIBILITY);
				}
				else Assert.debug(false, "No visibility result");
				break;
		}
	}

	public static CollectionEditorData getIntentData(final Intent intent)
	{
		return null != intent ? intent.getParcelableExtra(EXTRA_DATA) : null;
	}

	public static void navigate(final Activity parent, final int requestCode, final CollectionEditorData data)
	{
		final Intent intent = new Intent(parent, CollectionEditorActivity.class);
		intent.putExtra(EXTRA_DATA, data);
		parent.startActivityForResult(intent, requestCode);
	}

	private void navigateBack()
	{
		final Intent intent = new Intent();
		// This is the same object the adapter has been editing, so the caller receives every
		// change made on this screen.
		if (null != adapter) intent.putExtra(EXTRA_DATA, adapter.getData());
		setResult(RESULT_OK, intent);
		finish();
	}

	private void navigateVisibility()
	{
		// Passes the current visibility so the picker opens with that option already checked.
		VisibilityActivity.navigate(this, REQUEST_CODE_VISIBILITY, null != adapter ? adapter.getData().getVisibility() : null);
	}
}
