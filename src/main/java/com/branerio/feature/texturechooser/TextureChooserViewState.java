package com.branerio.feature.texturechooser;

import com.branerio.feature.texturechooser.item.TextureVm;

import java.util.List;

public class TextureChooserViewState extends com.arellomobile.mvp.a.a_2<TextureChooserView>
    implements TextureChooserView {
  public class SetDataCommand extends com.arellomobile.mvp.a.b_2<TextureChooserView> {
    public final List<TextureVm> data;

    /**
     * Stores the list reference itself, so any change made to the list after setData shows up when
     * the command is run again.
     */
    SetDataCommand(List<TextureVm> data) {
      super("setData", com.arellomobile.mvp.a.a.a_2.class);
      this.data = data;
    }

    @Override
    public void a(TextureChooserView mvpView) {
      mvpView.setData(data);
    }
  }

  @Override
  public void setData(List<TextureVm> data) {
    SetDataCommand setDataCommand = new SetDataCommand(data);
    this.a.a(setDataCommand);
    // With no attached views, the list goes only to a.a and a.b is skipped.
    if (this.b == null || this.b.isEmpty()) {
      return;
    }

    for (TextureChooserView textureChooserView : this.b) {
      textureChooserView.setData(data);
    }

    this.a.b(setDataCommand);
  }
}
