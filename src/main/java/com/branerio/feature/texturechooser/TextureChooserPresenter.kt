/*
 * On first view attach, subscribes to the interactor's texture list and hands each list to the
 * view on the main thread. Selection requests from the view go straight to the interactor.
 */
package com.branerio.feature.texturechooser

import com.arellomobile.mvp.InjectViewState
import com.branerio.base.BasePresenter
import com.branerio.feature.texturechooser.item.TextureVm
import com.branerio.util.track
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber

@InjectViewState
class TextureChooserPresenter(
        private val textureChooserInteractor: TextureChooserInteractor
) : BasePresenter<TextureChooserView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        subscribeToTextures()
                .track(this)
    }

    /**
     * onErrorResumeNext turns an upstream error into a plain completion, so updates stop without
     * that error reaching Timber.
     */
    private fun subscribeToTextures(): Disposable =
            textureChooserInteractor.getTextures()
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(Observable.empty<List<TextureVm>>())
                    .subscribe({ onTexturesUpdated(it) }, Timber::e)

    private fun onTexturesUpdated(textures: List<TextureVm>) {
        viewState.showTextures(textures)
    }

    /**
     * Only the wrapped Texture is passed on, and the view model's selected flag is not used here.
     */
    fun selectTexture(texture: TextureVm) {
        textureChooserInteractor.selectTexture(texture.texture)
    }

}
