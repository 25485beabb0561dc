package com.talromex.office.view.lichat;

/**
 * One point of a LineChartView: its label on the x axis and its value.
 */
public class ChartEntity {

    private String text;
    private int value;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
