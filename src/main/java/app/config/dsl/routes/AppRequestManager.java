/*
 * A Glide request manager subclass that makes every request entry point return AppRequestBuilder
 * and keeps its stored options as AppRequestOptions. as() is the one place that constructs
 * builders directly. The load, asX and download overrides rely on the base class routing through
 * as(), which is why their casts hold. setRequestOptions converts plain RequestOptions before
 * storing them. The default-option and listener methods only narrow their return type to
 * AppRequestManager for chaining.
 */
package app.config.dsl.routes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class AppRequestManager extends RequestManager {
    /**
     * Arguments go straight to RequestManager, which ties starting, pausing and clearing requests
     * to the given lifecycle and tree node.
     */
    public AppRequestManager(
            Glide glide,
            Lifecycle lifecycle,
            RequestManagerTreeNode requestManagerTreeNode
            , Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    public void setRequestOptions(@NonNull RequestOptions toAdd) {
        // Options that are already AppRequestOptions are stored as they are, so they are not
        // copied again.
        if (toAdd instanceof AppRequestOptions) {
            super.setRequestOptions(toAdd);
        } else {
            // Any other RequestOptions are applied onto a fresh AppRequestOptions: a plain options
            // object with centerCrop becomes an AppRequestOptions carrying centerCrop.
            super.setRequestOptions(new AppRequestOptions().apply(toAdd));
        }
    }

    @SuppressLint("CheckResult")
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> load(@Nullable byte[] model) {

        // Every load overload yields a Drawable builder because the base load methods start from
        // asDrawable(), which reaches as() below.
        return (AppRequestBuilder<Drawable>) super.load(model);
    }

    @NonNull
    @Override
    public AppRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return (AppRequestBuilder<Drawable>) super.load(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable File file) {
        return (AppRequestBuilder<Drawable>) super.load(file);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<File> asFile() {
        return (AppRequestBuilder<File>) super.asFile();
    }

    @NonNull
    @Override
    @Deprecated
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable URL url) {
        return (AppRequestBuilder<Drawable>) super.load(url);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<GifDrawable> asGif() {
        return (AppRequestBuilder<GifDrawable>) super.asGif();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable String string) {
        return (AppRequestBuilder<Drawable>) super.load(string);
    }
    
    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable Integer resourceId) {
        return (AppRequestBuilder<Drawable>) super.load(resourceId);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable Object model) {
        return (AppRequestBuilder<Drawable>) super.load(model);
    }

    @NonNull
    @Override
    public synchronized AppRequestManager setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // Stays synchronized, as in the base method, so replacing the defaults is serialized with
        // other locked access to them.
        return (AppRequestManager) super.setDefaultRequestOptions(requestOptions);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<File> download(@Nullable Object model) {
        // Returns a File builder that only fetches the model, so download(url) delivers the cached
        // file rather than a decoded image.
        return (AppRequestBuilder<File>) super.download(model);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    @NonNull
    @Override
    @CheckResult
    public <ResourceType> AppRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Constructing AppRequestBuilder here instead of calling super is what makes every builder
        // from this manager an AppRequestBuilder; passing this as the manager ties the builder's
        // requests to this manager's lifecycle.
        return new AppRequestBuilder<>(
                glide,
                this,
                resourceClass,
                context);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        return (AppRequestBuilder<Drawable>) super.load(bitmap);
    }

    @NonNull
    @Override
    public AppRequestManager addDefaultRequestListener(RequestListener<Object> listener) {
        return (AppRequestManager) super.addDefaultRequestListener(listener);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<File> downloadOnly() {
        return (AppRequestBuilder<File>) super.downloadOnly();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (AppRequestBuilder<Drawable>) super.load(uri);
    }

    @NonNull
    @Override
    public synchronized AppRequestManager applyDefaultRequestOptions(@NonNull RequestOptions options) {
        // Unlike setDefaultRequestOptions, which replaces the defaults, this merges the given
        // options into the current ones.
        return (AppRequestManager) super.applyDefaultRequestOptions(options);
    }
}
