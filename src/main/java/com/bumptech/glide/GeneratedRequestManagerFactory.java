/*
 * Glide's RequestManagerRetriever calls this factory whenever it needs a request manager, and it
 * returns the app's GlideRequestManager built from the same glide, lifecycle, tree node and
 * context.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.dalbefen.misc.GlideRequestManager;

/**
 * Builds the app's GlideRequestManager for every Glide.with(..).
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
	@Override
	public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode,
			Context context) {
		return new GlideRequestManager(glide, lifecycle, treeNode, context);
	}
}
