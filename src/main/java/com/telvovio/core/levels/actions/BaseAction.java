/*
 * Defines the common base of reversible puzzle actions and their text form. Encoding walks
 * collectFields, which each subclass extends by adding its own keys to its parent's ordered map.
 * It writes the type code, "@", then key=value pairs joined by ";", such as
 * "V@CP=CP#2,3;V=I#5;PV=NULL" for a SetValueAction. Decoding reverses this: decode picks the
 * subclass by its exact type code, whose String constructor hands the whole string back here;
 * decodeFields parses each pair by key into a map, and restoreFields, overridden down the
 * hierarchy, copies the values into fields. Because restoreFields runs inside this constructor,
 * before subclass field initializers, subclass fields must not carry initializers or they would
 * overwrite the decoded values.
 */
package com.telvovio.core.levels.actions;

import com.telvovio.core.puzzle.CellPosition;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * An action that can be applied and reverted to a {@link com.telvovio.core.levels.PuzzleModel}
 * instance.
 */
public abstract class BaseAction implements Reversible {

  /**
   * String.split reads these separators as regular expressions, and none of the characters used
   * has a special meaning there.
   */
  static String KEY_VALUE_SEPARATOR = "=";
  static String ID_SEPARATOR = "#";
  static String LIST_SEPARATOR = ",";
  static String CELL_SEPARATOR = "%";
  static String INTEGER_PREFIX = "I";
  static String CELL_POSITION_PREFIX = "CP";
  /**
   * Set prefixes extend the element prefixes, giving "SET-I" and "SET-CP".
   */
  static String INTEGER_SET_PREFIX = "SET-" + INTEGER_PREFIX;
  static String CELL_POSITION_SET_PREFIX = "SET-" + CELL_POSITION_PREFIX;
  /**
   * Written for a null value or an empty set; decoding turns it back into null for single values
   * and into an empty set for set values.
   */
  static String NULL_VALUE = "NULL";

  /**
   * The position of the affected cell.
   */
  protected CellPosition cellPosition;

  protected BaseAction(final CellPosition cellPosition) {
    this.cellPosition = cellPosition;
  }

  /**
   * Initializes this instance from the given encoded fields.
   *
   * @param encodedFields encoded fields
   */
  protected BaseAction(final String encodedFields) {
    decodeFields(encodedFields);
  }

  /**
   * Collects all fields and their values of this instance that need to be serialized.
   *
   * @return a map of all fields and their values
   */
  protected Map<ValueKey, Object> collectFields() {
    // An insertion-ordered map keeps the key order stable, with the cell position first and
    // subclass keys after it.
    Map<ValueKey, Object> fieldValues = new LinkedHashMap<>();
    fieldValues.put(ValueKey.CELL_POSITION, cellPosition);

    return fieldValues;
  }

  @Override
  public final String encode() {
    return getType().getCode() + "@" + encodeFields();
  }

  /**
   * Decodes the given <code>encodedAction</code> into a new action instance.
   *
   * @param encodedAction action to decode
   * @return new action instance
   */
  public static final BaseAction decode(final String encodedAction) {

    BaseAction result;
    // Only the type code is read here; the whole string goes to the constructor, which splits it
    // again and parses the part after "@".
    String[] types = encodedAction.split("@");
    String typePrefix = types[0];

    // Codes are compared for equality, so "VC" never falls into the "V" branch.
    if (ActionType.CLEAR_ACTION.getCode().equals(typePrefix)) {
      result = new ClearAction(encodedAction);
    } else if (ActionType.SET_VALUE.getCode().equals(typePrefix)) {
      result = new SetValueAction(encodedAction);
    } else if (ActionType.SET_TOGGLE_CLUE_VALUE.getCode().equals(typePrefix)) {
      result = new ToggleClueValueAction(encodedAction);
    } else if (ActionType.SET_VALUE_AND_CLEAR_CLUES.getCode().equals(typePrefix)) {
      result = new SetValueAndClearCluesAction(encodedAction);
    } else {
      throw new IllegalArgumentException("Unable to decode encodedAction: " + encodedAction);
    }

    return result;
  }

  protected String encodeFields() {
    Map<ValueKey, Object> fields = collectFields();
    StringBuilder stringBuilder = new StringBuilder();
    boolean first = true;
    // Pairs are joined by ";". A ClearAction at (2,3) that held 4 and no clues gives
    // "CP=CP#2,3;V=I#4;C=NULL".
    for (ValueKey key : fields.keySet()) {
      if (!first) {
        stringBuilder.append(";");
      }
      final String encodedValue = encodeValue(fields.get(key));
      stringBuilder.append(key.getCode());
      stringBuilder.append(KEY_VALUE_SEPARATOR);
      stringBuilder.append(encodedValue);
      if (first) {
        first = false;
      }
    }
    return stringBuilder.toString();
  }

  private String encodeValue(final Object value) {
    String encodedValue;
    // Each value is written as a prefix, "#", then its content, so the integer 5 becomes "I#5" and
    // the cell (2,3) becomes "CP#2,3".
    if (value instanceof Integer) {
      encodedValue = INTEGER_PREFIX + ID_SEPARATOR + ((Integer) value).toString();
    } else if (value instanceof CellPosition) {
      CellPosition cellPosition = (CellPosition) value;
      encodedValue =
          CELL_POSITION_PREFIX + ID_SEPARATOR + cellPosition.getX() + LIST_SEPARATOR + cellPosition
              .getY();
    } else if (value instanceof Set && !((Set) value).isEmpty() && ((Set) value).iterator()
        .next() instanceof Integer) {
      Set<Integer> values = (Set<Integer>) value;
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append(INTEGER_SET_PREFIX).append(ID_SEPARATOR);
      boolean first = true;
      for (Integer i : values) {
        if (!first) {
          stringBuilder.append(LIST_SEPARATOR);
        }
        // Integers are joined by ","; for example, {1,7} gives "SET-I#1,7", in the set's iteration
        // order.
        stringBuilder.append(i.toString());
        if (first) {
          first = false;
        }
      }
      encodedValue = stringBuilder.toString();
    } else if (value instanceof Set && !((Set) value).isEmpty() && ((Set) value).iterator()
        .next() instanceof CellPosition) {
      Set<CellPosition> values = (Set<CellPosition>) value;
      StringBuilder stringBuilder = new StringBuilder();
      // Cells are separated by "%" because each encoded cell already contains ",", as in
      // "SET-CP#CP#1,2%CP#3,4".
      stringBuilder.append(CELL_POSITION_SET_PREFIX).append(ID_SEPARATOR);
      boolean first = true;
      for (CellPosition p : values) {
        if (!first) {
          stringBuilder.append(CELL_SEPARATOR);
        }
        stringBuilder.append(encodeValue(p));
        if (first) {
          first = false;
        }
      }
      encodedValue = stringBuilder.toString();
    } else if (value == null || ((Set) value).isEmpty()) {
      encodedValue = NULL_VALUE;
    } else {
      throw new IllegalArgumentException("Unable to encode value: " + value);
    }

    return encodedValue;
  }

  private void decodeFields(final String encodedFields) {

    // Keeps only the text after the type code, which decode has already used to choose the class.
    final String encodedKeyValues = encodedFields.split("@")[1];
    final String[] encodedValueEntries = encodedKeyValues.split(";");

    Map<ValueKey, Object> fieldValues = new HashMap<>();
    for (String encodedValueEntry : encodedValueEntries) {
      // Each entry must be exactly key=value. The assert checks this only when assertions are
      // enabled; otherwise an entry such as "V=" yields one element and the next line throws
      // ArrayIndexOutOfBoundsException.
      final String[] keyValue = encodedValueEntry.split(KEY_VALUE_SEPARATOR);
      assert keyValue.length == 2;
      final String key = keyValue[0];
      final String valueCode = keyValue[1];

      ValueEntry entry;
      // The key picks the decoder, so the value type decoded for a key must match what
      // collectFields stores under it; an unknown key rejects the whole string.
      if (ValueKey.CELL_POSITION.getCode().equals(key)) {
        entry = new ValueEntry(this, ValueKey.CELL_POSITION, decodeCellPosition(valueCode));
      } else if (ValueKey.VALUE.getCode().equals(key)) {
        entry = new ValueEntry(this, ValueKey.VALUE, decodeInteger(valueCode));
      } else if (ValueKey.PREVIOUS_VALUE.getCode().equals(key)) {
        entry = new ValueEntry(this, ValueKey.PREVIOUS_VALUE, decodeInteger(valueCode));
      } else if (ValueKey.CLUES.getCode().equals(key)) {
        entry = new ValueEntry(this, ValueKey.CLUES, decodeIntegerSet(valueCode));
      } else if (ValueKey.CELL_POSITIONS.getCode().equals(key)) {
        entry = new ValueEntry(this, ValueKey.CELL_POSITIONS, decodeCellPositionSet(valueCode));
      } else {
        throw new IllegalArgumentException("Unable to decode encodedValue: " + encodedValueEntry);
      }

      // A repeated key overwrites its earlier value.
      fieldValues.put(entry.key, entry.value);
    }

    // Keys missing from the string are missing from the map, so their fields are restored as null.
    restoreFields(fieldValues);
  }

  /**
   * Restores the values of all fields of this instance from the given map.
   *
   * @param fieldValues map of field keys and values
   */
  protected void restoreFields(final Map<ValueKey, Object> fieldValues) {
    this.cellPosition = (CellPosition) fieldValues.get(ValueKey.CELL_POSITION);
  }

  private static CellPosition decodeCellPosition(String encodedCellPosition) {
    CellPosition result;
    if (NULL_VALUE.equals(encodedCellPosition)) {
      result = null;
    } else {
      // "CP#2,3" splits into "CP" and "2,3" and then into 2 and 3. A malformed number makes
      // Integer.decode throw NumberFormatException.
      String[] cellPositionPrefixAndValues = encodedCellPosition.split(ID_SEPARATOR);
      assert cellPositionPrefixAndValues.length == 2;
      assert CELL_POSITION_PREFIX.equals(cellPositionPrefixAndValues[0]);
      final String[] values = cellPositionPrefixAndValues[1].split(LIST_SEPARATOR);
      assert values.length == 2;
      result = new CellPosition(Integer.decode(values[0]), Integer.decode(values[1]));
    }

    return result;
  }

  private static Integer decodeInteger(String encodedInteger) {
    Integer result;
    if (NULL_VALUE.equals(encodedInteger)) {
      result = null;
    } else {
      String[] integerPrefixAndValue = encodedInteger.split(ID_SEPARATOR);
      assert integerPrefixAndValue.length == 2;
      assert INTEGER_PREFIX.equals(integerPrefixAndValue[0]);
      result = Integer.decode(integerPrefixAndValue[1]);
    }

    return result;
  }

  private static Set<Integer> decodeIntegerSet(String encodedIntegerSet) {
    Set<Integer> result;
    // NULL becomes a new empty set rather than null, so restored set fields can be used directly.
    if (NULL_VALUE.equals(encodedIntegerSet)) {
      result = new HashSet<>();
    } else {
      String[] integerSetPrefixAndValues = encodedIntegerSet.split(ID_SEPARATOR);
      assert integerSetPrefixAndValues.length == 2;
      assert INTEGER_SET_PREFIX.equals(integerSetPrefixAndValues[0]);
      final String[] values = integerSetPrefixAndValues[1].split(LIST_SEPARATOR);

      result = new HashSet<>();
      for (String value : values) {
        result.add(Integer.decode(value));
      }
    }

    return result;
  }

  private Set<CellPosition> decodeCellPositionSet(String encodedCellPositionSet) {
    Set<CellPosition> result;
    if (NULL_VALUE.equals(encodedCellPositionSet)) {
      result = new HashSet<>();
    } else {
      String[] cellPositionSetPrefixAndValues = encodedCellPositionSet.split(ID_SEPARATOR);
      assert CELL_POSITION_SET_PREFIX.equals(cellPositionSetPrefixAndValues[0]);
      // Splitting on "#" would also cut inside each element, so the content starts right after the
      // first "#". "SET-CP#CP#1,2%CP#3,4" yields "CP#1,2%CP#3,4" and then the two cells.
      final int startIndex =
          encodedCellPositionSet.indexOf(ID_SEPARATOR) + ID_SEPARATOR.length();
      final String[] cellPositions =
          encodedCellPositionSet.substring(startIndex).split(CELL_SEPARATOR);

      result = new HashSet<>();
      for (String encodedCellPosition : cellPositions) {
        result.add(decodeCellPosition(encodedCellPosition));
      }
    }

    return result;
  }

  /**
   * Supplies the code that encode writes before "@" and that decode matches.
   */
  public abstract ActionType getType();

}
