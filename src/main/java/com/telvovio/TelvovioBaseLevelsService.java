/*
 * Supplies the level-provider base class with all its strings: four level names, four level
 * definitions, a separator, and the tutorial's string and name. Everything is resolved from
 * resources once, in the constructor. The four definition resources are passed in as ids, so each
 * construction picks its own levels, while the names, separator and tutorial come from fixed
 * resources. The getters return new arrays in level order 1 to 4, so a name and a definition at
 * the same index belong to the same level.
 */
package com.telvovio;

import android.content.Context;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.telvovio.core.levels.LevelProvider;
import com.telvovio.core.puzzle.AbstractLevelProvider;
import com.telvovio.core.storage.GameStore;
import com.telvovio.lite.R;

@Singleton
public abstract class TelvovioBaseLevelsService extends AbstractLevelProvider {
	String LEVEL_TUTORIAL;
	String LEVEL_TUTORIAL_NAME;
	String LEVEL_1_NAME;
	String LEVEL_2_NAME;
	String LEVEL_3_NAME;
	String LEVEL_4_NAME;
	protected String LEVEL_1;
	protected String LEVEL_2;
	protected String LEVEL_3;
	protected String LEVEL_4;
	String LEVEL_SEPARATOR;	
	
	@Inject
	private LevelProvider puzzleLevelProvider;
	@Inject
	GameStore puzzleStateService;

	@Inject
	public TelvovioBaseLevelsService(Context context, int level1Res, int level2Res, int level3Res, int level4Res){
        LEVEL_TUTORIAL = context.getString(R.string.puzzle_level_tutorial);
        LEVEL_TUTORIAL_NAME = context.getString(R.string.puzzle_tutorial_name);
        LEVEL_1_NAME = context.getString(R.string.puzzles_level_1_name);
        LEVEL_2_NAME = context.getString(R.string.puzzles_level_2_name);
        LEVEL_3_NAME = context.getString(R.string.puzzles_level_3_name);
        LEVEL_4_NAME = context.getString(R.string.puzzles_level_4_name);
        
        LEVEL_1 = context.getString(level1Res);
        LEVEL_2 = context.getString(level2Res);
        LEVEL_3 = context.getString(level3Res);
        LEVEL_4 = context.getString(level4Res);
        LEVEL_SEPARATOR = context.getString(R.string.level_separator);       
	}
	
	@Override
	protected String[] getLevelNames() {
		// The order must match getLevelsStrings, because the two arrays are paired by index.
		return new String[]{LEVEL_1_NAME, LEVEL_2_NAME, LEVEL_3_NAME, LEVEL_4_NAME};
	}
	
	@Override
	protected String[] getLevelsStrings() {
		return new String[]{LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4};
	}
	
	@Override
	protected String getLevelSeparator() {
		return LEVEL_SEPARATOR;
	}
	
	@Override
	protected String getLevelTutorialString() {
		return LEVEL_TUTORIAL;
	}
	
	@Override
	protected String getLevelTutorialName() {
		return LEVEL_TUTORIAL_NAME;
	}	
	
}
