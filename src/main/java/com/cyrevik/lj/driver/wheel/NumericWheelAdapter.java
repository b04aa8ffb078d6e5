package com.cyrevik.lj.driver.wheel;

/**
 * 
 * @Description TODO(数字类型转字符串类型)
 */
public class NumericWheelAdapter implements WheelAdapter{
	private int values[] = new int[0];
	private String strvalues[] = new String[60];
	private boolean tag = true;

	public NumericWheelAdapter(int minValue, int maxValue) {
		tag = false;
		// maxValue is exclusive; values under 10 get a leading zero, so 5 becomes "05". Fits only
		// ranges of at most 60 values.
		for(int i = minValue;i<maxValue;i++){
			if(i<10){
				strvalues[i-minValue] = "0"+i;
			}else{
				strvalues[i-minValue] = i+"";
			}
		}
	}

	public NumericWheelAdapter(int...values) {
		tag = true;
		this.values = values;
	}
	
	public NumericWheelAdapter(String...values) {
		tag = false;
		strvalues = values;
	}

	@Override
	public int getItemsCount() {
		// tag picks the int array or the string array as the item source.
		return  tag?values.length:strvalues.length;
	}
	
	@Override
	public String getItem(int i){
		 return  tag?String.valueOf(values[i]):strvalues[i];
	}

	@Override
	public int getMaximumLength() {
		return  tag?values.length:strvalues.length;
	}
}
