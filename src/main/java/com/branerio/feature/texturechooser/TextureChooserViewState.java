package com.branerio.feature.texturechooser;

import com.branerio.feature.texturechooser.item.TextureVm;

import java.util.List;

public class TextureChooserViewState extends com.arellomobile.mvp.viewstate.MvpViewState<TextureChooserView>
    implements TextureChooserView {
  public class SetDataCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TextureChooserView> {
    public final List<TextureVm> data;

    /**
     * Stores the list reference itself, so any change made to the list after showTextures shows up when
     * the command is run again.
     */
    SetDataCommand(List<TextureVm> data) {
      super("showTextures", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.data = data;
    }

    @Override
    public void apply(TextureChooserView mvpView) {
      mvpView.showTextures(data);
    }
  }

  @Override
  public void showTextures(List<TextureVm> data) {
    SetDataCommand setDataCommand = new SetDataCommand(data);
    this.mViewCommands.beforeApply(setDataCommand);
    // With no attached views, the list goes only to beforeApply and afterApply is skipped.
    if (this.mViews == null || this.mViews.isEmpty()) {
      return;
    }

    for (TextureChooserView textureChooserView : this.mViews) {
      textureChooserView.showTextures(data);
    }

    this.mViewCommands.afterApply(setDataCommand);
  }
}
