package com.demo.gateway.bean;

/**
 * A brand entry of the infrared code library's brand.json: its name and the library folder
 * ("root") its models and code files are under.
 */
public class Brand {
    private String name;
    private String root;

    public String getName() {
        return name;
    }

    public String getRoot() {
        return root;
    }
}
