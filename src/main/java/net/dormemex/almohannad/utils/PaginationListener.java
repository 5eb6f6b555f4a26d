/*
 * A RecyclerView scroll listener that asks a subclass for the next page when the user reaches the
 * end of a list laid out by a LinearLayoutManager. The listener calls loadMoreItems only while
 * isLoading and isLastPage both return false. It runs on every scroll event, so a subclass whose
 * loading flag stays false is asked again on each one.
 */
package net.dormemex.almohannad.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaginationListener extends RecyclerView.OnScrollListener {

    // The screens ask the API for 10 items a page.
    public static final int PAGE_SIZE = 10;

    private final LinearLayoutManager layoutManager;

    public PaginationListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        if (!isLoading() && !isLastPage()) {
            // Example: with 10 items and 4 shown from position 6, 4 + 6 = 10 ≥ 10, so a page
            // loads. Lists shorter than PAGE_SIZE never load more, and the -1 the manager returns
            // when no item is visible is skipped.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                    && firstVisibleItemPosition >= 0
                    && totalItemCount >= PAGE_SIZE) {
                loadMoreItems();
            }
        }
    }

    protected abstract void loadMoreItems();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
