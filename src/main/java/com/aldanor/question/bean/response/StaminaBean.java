/*
 * Plain mutable holder for a stamina reply: current stamina, total stamina and a long countdown,
 * each with its own getter and setter and no checks or derived values.
 */
package com.aldanor.question.bean.response;

public class StaminaBean {
    private long countdown;
    private int stamina;
    private int totalStamina;

    public long getCountdown() {
        return countdown;
    }

    public int getStamina() {
        return stamina;
    }

    public int getTotalStamina() {
        return totalStamina;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public void setStamina(int stamina) {
        this.stamina = stamina;
    }

    public void setTotalStamina(int totalStamina) {
        this.totalStamina = totalStamina;
    }
}
