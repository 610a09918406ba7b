package com.aldalor.model;

public class Calendar_Bean {
}
