/*
 * Three public constant arrays of attribute IDs. Each lists its IDs in ascending order, the order
 * Android's styled-attribute lookups expect.
 */
package app.colorpicker;

/**
 * 스타일 속성(attr) 리소스 ID 배열을 보유합니다.
 */
public abstract class ColorPickerAttrs {

  public static final int[] attrsPrimary = {
      2130968711,
      2130968715,
      2130969574
  };

  public static final int[] attrsSecondary = {
      2130968712,
      2130968716,
      2130969575
  };

  public static final int[] attrsExtra = {
      2130968594,
      2130968972,
      2130969079,
      2130969080,
      2130969187,
      2130969493,
      2130969520,
      2130969572,
      2130969576,
      2130969577
  };
}
