/*
 * Single no-argument callback that implementers run to load further data.
 */
package net.dormemex.almohannad.utils;

public interface LoadMore {

    void onLoadMore();
}
