/*
 * Holds only an empty nested permission class, so it declares no permission constants.
 */
package com.ralnefen.www.LearnEnglish;

public final class Manifest {
  public static final class permission {
  }
}
