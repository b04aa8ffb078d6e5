package com.cyrevik.lj.driver.wheel;

/**
 * 
 * @Description TODO(数字类型转字符串类型)
 */
public class NumericWheelAdapter implements WheelAdapter{
	private int values[] = new int[0];
	private String strvalues[] = new String[60];
	private boolean useIntValues = true;

	public NumericWheelAdapter(int minValue, int maxValue) {
		useIntValues = false;
		// maxValue is exclusive; values under 10 get a leading zero, so 5 becomes "05". The item
		// array holds exactly the values of the range.
		strvalues = new String[maxValue - minValue];
		for(int i = minValue;i<maxValue;i++){
			if(i<10){
				strvalues[i-minValue] = "0"+i;
			}else{
				strvalues[i-minValue] = i+"";
			}
		}
	}

	public NumericWheelAdapter(int...values) {
		useIntValues = true;
		this.values = values;
	}
	
	public NumericWheelAdapter(String...values) {
		useIntValues = false;
		strvalues = values;
	}

	@Override
	public int getItemsCount() {
		// useIntValues picks the int array or the string array as the item source.
		return  useIntValues?values.length:strvalues.length;
	}
	
	@Override
	public String getItem(int i){
		 return  useIntValues?String.valueOf(values[i]):strvalues[i];
	}

	@Override
	public int getMaximumLength() {
		// The character length of the longest item.
		int max = 0;
		for (int i = 0; i < getItemsCount(); i++) {
			String item = getItem(i);
			if (item != null && item.length() > max) {
				max = item.length();
			}
		}
		return max;
	}
}
