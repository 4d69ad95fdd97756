/*
 * Pairs one decoded key and its value with the action being decoded.
 */
package com.telvovio.core.levels.actions;

final class ValueEntry {

  final BaseAction owner;
  ValueKey key;
  Object value;

  ValueEntry(final BaseAction owner, ValueKey key, Object value) {
    this.owner = owner;
    this.key = key;
    this.value = value;
  }

}
