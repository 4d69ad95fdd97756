/*
 * The puzzle activity class that the menus start. It adds nothing to PuzzleActivity.
 */
package com.telvovio;

public class TelvovioPuzzleActivity extends PuzzleActivity {

}
