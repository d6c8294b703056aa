package io.obvibex.on_id;

public final class R {
  private R(){}

}
