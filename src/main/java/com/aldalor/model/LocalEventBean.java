package com.aldalor.model;

public class LocalEventBean {
}
