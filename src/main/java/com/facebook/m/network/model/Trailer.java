package com.facebook.m.network.model;

import java.io.Serializable;

public class Trailer implements Serializable {
    private String id;

    public String getId() {
        return id;
    }
}
