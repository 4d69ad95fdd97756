/*
 * Step lifecycle: start sets START, perform sets PERFORM, finish sets END.
 */
package com.telvovio.tutorial.step;

enum StepState {
  START,
  PERFORM,
  END
}
