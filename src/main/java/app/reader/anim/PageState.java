/*
 * States of one cached page bitmap slot: nothing rendered, rendering in progress, or rendered and
 * swapped in.
 */
package app.reader.anim;

/**
 * 页状态
 */
public enum PageState {
  empty,
  preparing,
  ready
}
