/*
 * Marks the data classes that make up an analytics scenario (the scenarios and their definitions).
 */
package com.taltelin.analytics

interface ScenarioData
