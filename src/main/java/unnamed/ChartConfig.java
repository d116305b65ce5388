/*
 * Gson fills this plain holder from a chart JSON object, mapping fourteen keys onto public fields
 * that callers read directly or through the four getters. equals, hashCode and toString all walk
 * those same fourteen fields, so two configs parsed from identical JSON compare equal and hash
 * alike, provided ChartCategories and ChartDataset do the same. Numeric settings are boxed
 * Integers, so a key absent from the JSON leaves its field null rather than 0.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Chart settings bound to JSON keys through SerializedName. Several keys differ from the field names, so
 * rename a key only together with the JSON it reads. A new field must be added to equals, hashCode
 * and toString alike, or equal objects may hash differently.
 */
public class ChartConfig {

    /**
     * Expose only matters when the Gson instance is built with
     * excludeFieldsWithoutExposeAnnotation; every field here carries it, so all fourteen bind
     * under either setup.
     */
    @SerializedName("plotGradientColor")
    @Expose
    public String plotGradientColor;

    @SerializedName("formatNumberScale")
    @Expose
    public Integer formatNumberScale;

    /**
     * The JSON key has a leading s that the field name drops, so JSON spelling it numbersuffix or
     * numberSuffix will not bind here; toString prints the key, not the field name.
     */
    @SerializedName("snumbersuffix")
    @Expose
    public String numberSuffix;

    /**
     * Read from setadaptiveymin, while adaptiveSYMin reads setadaptivesymin; the two keys differ
     * by one letter, so keep them apart when editing.
     */
    @SerializedName("setadaptiveymin")
    @Expose
    public Integer adaptiveYMin;

    @SerializedName("showvalues")
    @Expose
    public Integer showValues;

    @SerializedName("caption")
    @Expose
    public String caption;

    @SerializedName("adjustDiv")
    @Expose
    public Integer adjustDiv;

    @SerializedName("linethickness")
    @Expose
    public Integer lineThickness;

    @SerializedName("decimals")
    @Expose
    public Integer decimals;

    /**
     * Gson matches keys case-sensitively, so only YAxisMaxValue with a capital Y binds and a key
     * spelled yAxisMaxValue leaves this null; the same holds for YAxisMinValue.
     */
    @SerializedName("YAxisMaxValue")
    @Expose
    public Integer yAxisMaxValue;

    @SerializedName("setadaptivesymin")
    @Expose
    public Integer adaptiveSYMin;

    @SerializedName("YAxisMinValue")
    @Expose
    public Integer yAxisMinValue;

    /**
     * Nested JSON objects are parsed into these types, and equals and hashCode defer to their own
     * equals and hashCode, so those decide whether two configs match.
     */
    @SerializedName("categories")
    @Expose
    public ChartCategories categories;

    @SerializedName("dataset")
    @Expose
    public ChartDataset dataset;

    public ChartCategories getCategories() {
        return categories;
    }

    public ChartDataset getDataset() {
        return dataset;
    }

    public Integer getYAxisMaxValue() {
        return yAxisMaxValue;
    }

    public Integer getYAxisMinValue() {
        return yAxisMinValue;
    }

    @Override
    public boolean equals(Object other) {
        // A null or non-ChartConfig argument fails the instanceof test and returns false; because
        // instanceof is used, a subclass instance can compare equal to a ChartConfig.
        if (other == this) {
            return true;
        }
        if (!(other instanceof ChartConfig)) {
            return false;
        }
        ChartConfig rhs = ((ChartConfig) other);
        // Each clause passes when both references are identical, both null included, or when this
        // side is non-null and equals the other, so two distinct Integer objects holding 1000
        // still match by value.
        return (((((((((((((((this.plotGradientColor == rhs.plotGradientColor) || ((this.plotGradientColor != null) && this.plotGradientColor.equals(rhs.plotGradientColor)))
                && ((this.formatNumberScale == rhs.formatNumberScale) || ((this.formatNumberScale != null) && this.formatNumberScale.equals(rhs.formatNumberScale))))
                && ((this.numberSuffix == rhs.numberSuffix) || ((this.numberSuffix != null) && this.numberSuffix.equals(rhs.numberSuffix))))
                && ((this.adaptiveYMin == rhs.adaptiveYMin) || ((this.adaptiveYMin != null) && this.adaptiveYMin.equals(rhs.adaptiveYMin))))
                && ((this.showValues == rhs.showValues) || ((this.showValues != null) && this.showValues.equals(rhs.showValues))))
                && ((this.yAxisMaxValue == rhs.yAxisMaxValue) || ((this.yAxisMaxValue != null) && this.yAxisMaxValue.equals(rhs.yAxisMaxValue))))
                && ((this.caption == rhs.caption) || ((this.caption != null) && this.caption.equals(rhs.caption))))
                && ((this.adjustDiv == rhs.adjustDiv) || ((this.adjustDiv != null) && this.adjustDiv.equals(rhs.adjustDiv))))
                && ((this.lineThickness == rhs.lineThickness) || ((this.lineThickness != null) && this.lineThickness.equals(rhs.lineThickness))))
                && ((this.decimals == rhs.decimals) || ((this.decimals != null) && this.decimals.equals(rhs.decimals))))
                && ((this.yAxisMinValue == rhs.yAxisMinValue) || ((this.yAxisMinValue != null) && this.yAxisMinValue.equals(rhs.yAxisMinValue))))
                && ((this.adaptiveSYMin == rhs.adaptiveSYMin) || ((this.adaptiveSYMin != null) && this.adaptiveSYMin.equals(rhs.adaptiveSYMin))))
                && ((this.categories == rhs.categories) || ((this.categories != null) && this.categories.equals(rhs.categories))))
                && ((this.dataset == rhs.dataset) || ((this.dataset != null) && this.dataset.equals(rhs.dataset))));
    }

    @Override
    public int hashCode() {
        // Seeded at 1, each field multiplies the running value by 31 and adds its hash, 0 for
        // null, with int overflow wrapping; swapping the values of two fields changes the result,
        // and with every field null the result is 31 to the 14th power wrapped to an int.
        int result = 1;
        result = ((result* 31)+((this.plotGradientColor == null)? 0 :this.plotGradientColor.hashCode()));
        result = ((result* 31)+((this.formatNumberScale == null)? 0 :this.formatNumberScale.hashCode()));
        result = ((result* 31)+((this.numberSuffix == null)? 0 :this.numberSuffix.hashCode()));
        result = ((result* 31)+((this.adaptiveYMin == null)? 0 :this.adaptiveYMin.hashCode()));
        result = ((result* 31)+((this.showValues == null)? 0 :this.showValues.hashCode()));
        result = ((result* 31)+((this.yAxisMaxValue == null)? 0 :this.yAxisMaxValue.hashCode()));
        result = ((result* 31)+((this.caption == null)? 0 :this.caption.hashCode()));
        result = ((result* 31)+((this.adjustDiv == null)? 0 :this.adjustDiv.hashCode()));
        result = ((result* 31)+((this.lineThickness == null)? 0 :this.lineThickness.hashCode()));
        result = ((result* 31)+((this.decimals == null)? 0 :this.decimals.hashCode()));
        result = ((result* 31)+((this.yAxisMinValue == null)? 0 :this.yAxisMinValue.hashCode()));
        result = ((result* 31)+((this.adaptiveSYMin == null)? 0 :this.adaptiveSYMin.hashCode()));
        result = ((result* 31)+((this.categories == null)? 0 :this.categories.hashCode()));
        result = ((result* 31)+((this.dataset == null)? 0 :this.dataset.hashCode()));
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The prefix uses the identity hash, so two equal configs still print differently.
        sb.append(ChartConfig.class.getName()).append('@').append(Integer.toHexString(System.identityHashCode(this))).append('[');
        // Labels are mostly the JSON keys, but the y-axis bounds print under the names
        // yAxisMaxValue and yAxisMinValue.
        sb.append("plotGradientColor");
        sb.append('=');
        sb.append(((this.plotGradientColor == null)?"<null>":this.plotGradientColor));
        sb.append(',');
        sb.append("formatNumberScale");
        sb.append('=');
        sb.append(((this.formatNumberScale == null)?"<null>":this.formatNumberScale));
        sb.append(',');
        sb.append("snumbersuffix");
        sb.append('=');
        sb.append(((this.numberSuffix == null)?"<null>":this.numberSuffix));
        sb.append(',');
        sb.append("setadaptiveymin");
        sb.append('=');
        sb.append(((this.adaptiveYMin == null)?"<null>":this.adaptiveYMin));
        sb.append(',');
        sb.append("showvalues");
        sb.append('=');
        sb.append(((this.showValues == null)?"<null>":this.showValues));
        sb.append(',');
        sb.append("caption");
        sb.append('=');
        sb.append(((this.caption == null)?"<null>":this.caption));
        sb.append(',');
        sb.append("adjustDiv");
        sb.append('=');
        sb.append(((this.adjustDiv == null)?"<null>":this.adjustDiv));
        sb.append(',');
        sb.append("linethickness");
        sb.append('=');
        sb.append(((this.lineThickness == null)?"<null>":this.lineThickness));
        sb.append(',');
        sb.append("decimals");
        sb.append('=');
        sb.append(((this.decimals == null)?"<null>":this.decimals));
        sb.append(',');
        sb.append("yAxisMaxValue");
        sb.append('=');
        sb.append(((this.yAxisMaxValue == null)?"<null>":this.yAxisMaxValue));
        sb.append(',');
        sb.append("setadaptivesymin");
        sb.append('=');
        sb.append(((this.adaptiveSYMin == null)?"<null>":this.adaptiveSYMin));
        sb.append(',');
        sb.append("yAxisMinValue");
        sb.append('=');
        sb.append(((this.yAxisMinValue == null)?"<null>":this.yAxisMinValue));
        sb.append(',');
        sb.append("categories");
        sb.append('=');
        sb.append(((this.categories == null)?"<null>":this.categories));
        sb.append(',');
        sb.append("dataset");
        sb.append('=');
        sb.append(((this.dataset == null)?"<null>":this.dataset));
        sb.append(',');
        // The last field appends its comma unconditionally, so this branch always runs and swaps
        // that comma for the closing bracket; the else branch would run only if no field were
        // printed.
        if ((sb.charAt((sb.length()- 1)) == ',')) {
            sb.setCharAt((sb.length()- 1), ']');
        }
        else {
            sb.append(']');
        }
        return sb.toString();
    }

}
