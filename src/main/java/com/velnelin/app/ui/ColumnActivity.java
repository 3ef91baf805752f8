/*
 * Screen for picking and arranging columns. It fetches the user's columns, puts
 * Column.SYSTEM_COLUMNS in front, and shows them in a list whose non-system rows can be dragged
 * into a new order. Tapping a row returns that column to the caller as the result. The toolbar
 * menu instead sends the favorite columns, in their current order, to the server, and returns
 * RESULT_OK once the save succeeds. The columns field is shared by the adapter, the drag callback
 * and the save step, and stays null until the fetch succeeds.
 */
package com.velnelin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnelin.app.R;
import com.velnelin.app.api.Repository;
import com.velnelin.app.api.ResourceObserver;
import com.velnelin.app.databinding.ActivityColumnBinding;
import com.velnelin.app.databinding.ListItemColumnBinding;
import com.velnelin.app.vo.Column;
import com.velnelin.app.widget.BindingViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ColumnActivity extends BaseActivity {
    private ActivityColumnBinding binding;

    private List<Column> columns;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_column);

        binding.toolbar.setNavigationOnClickListener(v -> finish());

        binding.toolbar.inflateMenu(R.menu.menu_column);

        // Every menu item saves; the clicked item is not inspected.
        binding.toolbar.setOnMenuItemClickListener(menuItem -> saveColumn());

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        binding.recyclerView.addItemDecoration(dividerItemDecoration);

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new SortCallback());
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);

        listColumn();
    }

    private void listColumn() {
        Repository.get("/columns").observe(this, new ResourceObserver<List<Column>>(this) {
            @Override
            public void onSuccess(List<Column> loadedColumns) {
                // Inserts into the returned list itself, so that list must be modifiable. The
                // system columns take positions 0 to SYSTEM_COLUMNS.size() - 1, which SortCallback
                // relies on.
                loadedColumns.addAll(0, Column.SYSTEM_COLUMNS);
                columns = loadedColumns;

                // The adapter is set only now, so it never reads a null list.
                binding.recyclerView.setAdapter(new ColumnAdapter());
            }
        });
    }

    private boolean saveColumn() {
        // Before the list has loaded there is nothing to save.
        if (columns == null) {
            return true;
        }
        List<Column> favoriteColumns = new ArrayList<>();
        // Rows with a null id are skipped, and the rest keep their list order, so dragged
        // positions decide the saved order.
        for (Column column : columns) {
            if (column.getId() != null) {
                if (column.isFavorite()) {
                    favoriteColumns.add(column);
                }
            }
        }

        Map<String, Object> parameters = new HashMap<>();
        parameters.put("columns", favoriteColumns);

        Repository.put("/columns/multiple/favorite", parameters).observe(this, new ResourceObserver<Void>(this) {
            @Override
            public void onSuccess() {
                // The activity finishes only on success; if the request fails, it stays open.
                setResult(RESULT_OK);
                finish();
            }
        });

        return true;
    }

    /**
     * Drag only, up or down. Swiping is off through both the zero swipe flags and
     * isItemViewSwipeEnabled, so onSwiped has nothing to do.
     */
    public class SortCallback extends ItemTouchHelper.SimpleCallback {
        SortCallback() {
            super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            // Both ends must lie past the system rows. With two system columns, dragging row 4
            // onto row 3 swaps them, but dragging onto row 1 is refused and the row stays put.
            // Each accepted onMove swaps just the two given positions in columns and tells the
            // adapter, so the views follow.
            if (fromPosition >= Column.SYSTEM_COLUMNS.size() && toPosition >= Column.SYSTEM_COLUMNS.size()) {
                Collections.swap(columns, fromPosition, toPosition);
                recyclerView.getAdapter().notifyItemMoved(fromPosition, toPosition);
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }
    }

    final class ColumnAdapter extends RecyclerView.Adapter<BindingViewHolder<ListItemColumnBinding>> {
        /**
         * One listener serves all rows and looks up the position at click time, so it stays
         * correct after drags; the chosen column goes back in the column extra.
         */
        View.OnClickListener listener = v -> {
            int position = binding.recyclerView.getChildAdapterPosition(v);

            Intent intent = new Intent();
            intent.putExtra("column", columns.get(position));
            setResult(RESULT_OK, intent);
            finish();
        };

        @NonNull
        @Override
        public BindingViewHolder<ListItemColumnBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ListItemColumnBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.list_item_column, parent, false);
            binding.getRoot().setOnClickListener(listener);
            return new BindingViewHolder<>(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull BindingViewHolder<ListItemColumnBinding> holder, int position) {
            holder.getBinding().setColumn(columns.get(position));
        }

        @Override
        public int getItemCount() {
            return columns.size();
        }
    }
}
