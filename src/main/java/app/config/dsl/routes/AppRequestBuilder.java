/*
 * A Glide request builder subclass. Each fluent option, model, listener and thumbnail method
 * delegates to RequestBuilder and narrows the returned type to AppRequestBuilder, so a chain
 * started from AppRequestManager keeps this type the whole way through. The one exception is
 * getDownloadOnlyRequest: every other override passes its arguments unchanged to super and casts
 * the result. The casts hold because the base methods return either this builder or a clone of it,
 * and cloning keeps the runtime class. getDownloadOnlyRequest builds a separate File-typed copy
 * for download-only requests.
 */
package app.config.dsl.routes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

/**
 * TranscodeType is the resource type the request finally delivers, such as Drawable, Bitmap or
 * File, and is fixed for each builder instance by the transcodeClass passed in.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Copy constructor that carries over the other builder's state under a new transcode class;
     * getDownloadOnlyRequest uses it to turn this builder into a File builder.
     */
    public AppRequestBuilder(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Primary constructor, used by AppRequestManager.as(). It binds the builder to the Glide
     * instance, to the manager whose lifecycle tracks its requests, and to the context.
     */
    public AppRequestBuilder(
            @NonNull Glide glide,
            @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
    @Override
    public AppRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {

        // Every override below follows this pattern: the super call applies the option and returns
        // a RequestBuilder, and the cast only narrows the static type so callers can keep chaining
        // without casts of their own.
        return(AppRequestBuilder<TranscodeType>) super.transform(transformation);
    }
    @Override
    public AppRequestBuilder<TranscodeType> disallowHardwareConfig() {

        return(AppRequestBuilder<TranscodeType>) super.disallowHardwareConfig();
    }

    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> fallback(@Nullable Drawable drawable) {

        // The fallback drawable is shown when the model is null, whereas error covers a load that
        // fails.
        return(AppRequestBuilder<TranscodeType>) super.fallback(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> load(@Nullable Drawable drawable) {

        return(AppRequestBuilder<TranscodeType>) super.load(drawable);
    }
    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {

        return(AppRequestBuilder<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> dontAnimate() {

        return(AppRequestBuilder<TranscodeType>) super.dontAnimate();
    }
    @SuppressWarnings({ "unchecked", "varargs" })
    @NonNull
    @Override
    @SafeVarargs
    @CheckResult
    public final AppRequestBuilder<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType>... thumbnails) {

        return(AppRequestBuilder<TranscodeType>) super.thumbnail(thumbnails);
    }


    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> signature(@NonNull Key key) {

        // The key becomes part of the cache key, so changing it forces a fresh load of an
        // otherwise identical model.
        return(AppRequestBuilder<TranscodeType>) super.signature(key);
    }


    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> centerInside() {

        return(AppRequestBuilder<TranscodeType>) super.centerInside();
    }


    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {

        return(AppRequestBuilder<TranscodeType>) super.encodeFormat(format);
    }

    @NonNull
    @Override
    @CheckResult
    public <Y> AppRequestBuilder<TranscodeType> set(
            @NonNull Option<Y> option, @NonNull Y value) {

        // Y ties the option to its value type, so a mismatched value is rejected at compile time.
        return(AppRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> transition(
            @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {

        return(AppRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }


    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> optionalCircleCrop() {

        // The optional variant applies the crop only to resource types that have a matching
        // transformation and skips the rest instead of failing.
        return(AppRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> centerCrop() {

        return(AppRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> optionalFitCenter() {

        return(AppRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }


    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> circleCrop() {

        return(AppRequestBuilder<TranscodeType>) super.circleCrop();
    }


    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> optionalTransform(
            @NonNull Transformation<Bitmap> transformation) {

        return(AppRequestBuilder<TranscodeType>) super.optionalTransform(transformation);
    }


    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> fallback(@DrawableRes int resourceId) {

        return(AppRequestBuilder<TranscodeType>) super.fallback(resourceId);
    }


    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {

        return(AppRequestBuilder<TranscodeType>) super.useAnimationPool(flag);
    }


    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {

        return(AppRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> override(
            int width, int height) {

        return(AppRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> frame(
            @IntRange(from = 0) long frameTimeMicros) {

        // frameTimeMicros selects which video frame to decode; @IntRange marks negative values as
        // invalid.
        return(AppRequestBuilder<TranscodeType>) super.frame(frameTimeMicros);
    }


    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> timeout(int timeoutMs) {

        // timeoutMs is in milliseconds, so 2500 allows two and a half seconds.
        return(AppRequestBuilder<TranscodeType>) super.timeout(timeoutMs);
    }


    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {

        return(AppRequestBuilder<TranscodeType>) super.priority(priority);
    }


    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> dontTransform() {

        return(AppRequestBuilder<TranscodeType>) super.dontTransform();
    }

    @NonNull
    @Override
    @Deprecated
    @CheckResult
    public AppRequestBuilder<TranscodeType> load(@Nullable URL url) {
        return (AppRequestBuilder<TranscodeType>) super.load(url);
    }



    @NonNull
    @Override
    @CheckResult
    @SuppressWarnings("unchecked")
    public <Y> AppRequestBuilder<TranscodeType> optionalTransform(
            @NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {

        // Like transform(Class, Transformation), but resources of other classes pass through
        // untouched instead of causing a failure.
        return(AppRequestBuilder<TranscodeType>) super.optionalTransform(resourceClass, transformation);
    }


    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> optionalCenterInside() {

        return(AppRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }


    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> thumbnail(
            @Nullable RequestBuilder<TranscodeType> thumbnailRequest) {

        // The thumbnail request runs alongside this one, and its result is shown only until the
        // main request finishes.
        return(AppRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequest);
    }


    @Override
    public AppRequestBuilder<TranscodeType> load(@Nullable byte[] model) {

        return(AppRequestBuilder<TranscodeType>) super.load(model);
    }


    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> thumbnail(
            @FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {

        // sizeMultiplier scales a thumbnail of the same model relative to the target: 0.25 on a
        // 400x400 target first loads a 100x100 thumbnail.
        return(AppRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }


    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> encodeQuality(@IntRange(from = 0, to = 100) int quality) {

        // Quality runs from 0 to 100 and matters only for lossy formats such as JPEG when
        // resources are encoded for the disk cache.
        return(AppRequestBuilder<TranscodeType>) super.encodeQuality(quality);
    }


    @Override
    @Deprecated
    @NonNull
    public AppRequestBuilder<TranscodeType> transforms(Transformation<Bitmap>... transformations) {

        return(AppRequestBuilder<TranscodeType>) super.transforms(transformations);
    }


    @SuppressWarnings({ "unchecked", "deprecation" ,"varargs"})
    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {

        // Unlike thumbnail(float), this shrinks the main request itself: 0.5 on a 300x200 target
        // decodes at 150x100.
        return(AppRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> load(@Nullable Object model) {

        return(AppRequestBuilder<TranscodeType>) super.load(model);
    }


    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> apply(
            @NonNull BaseRequestOptions<?> requestOptions) {

        // Options set in requestOptions overwrite the matching ones already on this builder;
        // options it leaves unset keep their current values.
        return(AppRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public AppRequestBuilder<File> getDownloadOnlyRequest() {
        // The copy constructor creates a new File-typed builder, and then the base class's
        // download-only options are applied to it, so this builder is left as it was. No cast is
        // needed because apply is already overridden to return AppRequestBuilder.
        return
                new AppRequestBuilder<File>(File.class,this)
                        .apply(DOWNLOAD_ONLY_OPTIONS);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> errorBuilder) {

        // errorBuilder starts only when the main request fails, so its own options and model apply
        // just to that fallback load.
        return(AppRequestBuilder<TranscodeType>) super.error(errorBuilder);
    }


    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> theme(@Nullable Resources.Theme theme) {

        // The theme is used when resolving resource-id placeholder, error and fallback drawables.
        return(AppRequestBuilder<TranscodeType>) super.theme(theme);
    }


    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> transform(
            @NonNull Transformation<Bitmap>... transformations) {

        // The transformations are applied in the given order, each one to the output of the
        // previous.
        return(AppRequestBuilder<TranscodeType>) super.transform(transformations);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(@Nullable Integer resourceId) {

        return(AppRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) {

        return(AppRequestBuilder<TranscodeType>) super.load(bitmap);
    }


    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {

        return(AppRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }



    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> error(@Nullable Drawable drawable) {

        return(AppRequestBuilder<TranscodeType>) super.error(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> decode(@NonNull Class<?> resourceClass) {

        return(AppRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> optionalCenterCrop() {

        return(AppRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        // Returns an independent copy, so options set on one chain do not leak into another; the
        // cast holds because cloning keeps the runtime class.
        return(AppRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(@Nullable String string) {

        return(AppRequestBuilder<TranscodeType>) super.load(string);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {

        return(AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @Override
    @SuppressLint("CheckResult")
    public AppRequestBuilder<TranscodeType> load(@Nullable File file) {

        return(AppRequestBuilder<TranscodeType>)  super.load(file);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean flag) {

        // With flag true the request fails instead of fetching from the source when no cache holds
        // the resource.
        return(AppRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(flag);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> listener(
            @Nullable RequestListener<TranscodeType> requestListener) {

        // listener replaces any listeners set before, while addListener further down appends to
        // them.
        return(AppRequestBuilder<TranscodeType>) super.listener(requestListener);
    }


    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {

        return(AppRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> addListener(
            @Nullable RequestListener<TranscodeType> requestListener) {

        return(AppRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    @NonNull
    @Override
    @CheckResult
    @SuppressWarnings("unchecked")
    public <Y> AppRequestBuilder<TranscodeType> transform(
            @NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {

        // Registers the transformation for one resource class only, so a Bitmap transformation
        // does not touch a decoded GifDrawable.
        return(AppRequestBuilder<TranscodeType>) super.transform(resourceClass, transformation);
    }


    @Override
    public AppRequestBuilder<TranscodeType> load(@Nullable Uri uri) {

        return(AppRequestBuilder<TranscodeType>) super.load(uri);
    }


    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> format(@NonNull DecodeFormat format) {

        return(AppRequestBuilder<TranscodeType>) super.format(format);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {

        return(AppRequestBuilder<TranscodeType>) super.skipMemoryCache(skip);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> fitCenter() {


        return(AppRequestBuilder<TranscodeType>) super.fitCenter();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> error(int resourceId) {


        return(AppRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> override(
            int size) {

        // A single size sets both dimensions, so override(200) equals override(200, 200).
        return(AppRequestBuilder<TranscodeType>) super.override(size);
    }
}
