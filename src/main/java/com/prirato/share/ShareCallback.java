package com.prirato.share;

import com.prirato.base.CommonCallback;

/**
 * The answer of one share request.
 */
public interface ShareCallback<T> extends CommonCallback<T> {
}
