/*
 * A String loader is registered ahead of Glide's own, so each String model is offered to it first.
 * Loader claims a URL only when its host is PICTURE_HOST and app.server.url is set. It then
 * rewrites the URL to that server and hands the new address to Glide's GlideUrl loader, which does
 * the fetch. Every other string falls through to Glide's default loaders.
 */
package com.ixsavo.user.ui.utils

import android.content.Context
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.module.GlideModule
import java.io.InputStream

/**
 * Glide set-up (named in the manifest): pictures of the picture host are read from the server
 * that the system property app.server.url names, as the API is, under /files/<path>.
 */
class PictureHostGlideModule : GlideModule {
    override fun applyOptions(context: Context, builder: GlideBuilder) {}

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // prepend rather than append, so this loader is asked before the built-in String loaders.
        registry.prepend(String::class.java, InputStream::class.java, Factory())
    }

    private class Factory : ModelLoaderFactory<String, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> =
            Loader(multiFactory.build(GlideUrl::class.java, InputStream::class.java))

        override fun teardown() {}
    }

    private class Loader(private val urls: ModelLoader<GlideUrl, InputStream>) : ModelLoader<String, InputStream> {
        override fun handles(model: String): Boolean =
            System.getProperty("app.server.url") != null && Uri.parse(model).host == PICTURE_HOST

        /**
         * Only the path of the original URL is kept: a picture path /a/b.jpg becomes the server
         * value followed by /files/a/b.jpg. The original host and query are dropped.
         */
        override fun buildLoadData(model: String, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream>? =
            urls.buildLoadData(GlideUrl(System.getProperty("app.server.url") + "/files" + Uri.parse(model).path), width, height, options)
    }

    companion object {
        const val PICTURE_HOST = "pic.vendor.example"
    }
}
