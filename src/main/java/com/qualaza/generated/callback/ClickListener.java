package com.qualaza.generated.callback;

import android.view.View;

/**
 * A View.OnClickListener that tells its handler which of the binding's listeners fired, by the
 * source id given at construction.
 */
public final class ClickListener implements View.OnClickListener {
  private final ClickHandler handler;
  private final int sourceId;

  public ClickListener(ClickHandler handler, int sourceId) {
    this.handler = handler;
    this.sourceId = sourceId;
  }

  @Override
  public void onClick(View view) {
    handler.onClick(sourceId, view);
  }

  public interface ClickHandler {
    void onClick(int sourceId, View view);
  }
}
