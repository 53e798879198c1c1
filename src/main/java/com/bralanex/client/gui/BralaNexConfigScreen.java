/*
 * Client screen where the local player turns random mode on or off, picks a switch interval, sets
 * two display flags and browses a paged grid of character names. Toggling the list or scrolling
 * clears every widget and re-runs m_7856_, which adds the fixed column again and, while
 * showingCharacterList is set, the character buttons starting at scrollOffset. The toggle button
 * and slider write to the playerData fetched in the constructor as soon as they change, while the
 * checkboxes reach BralaNexConfig only when Apply is pressed.
 */
package com.bralanex.client.gui;

import com.bralanex.config.BralaNexConfig;
import com.bralanex.data.CharacterData;
import com.bralanex.data.PlayerTransformData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class BralaNexConfigScreen extends Screen {

    /**
     * Screen that the Back button returns to.
     */
    private final Screen parent;
    private PlayerTransformData playerData;
    private Button toggleButton;
    private TimeSlider timeSlider;
    private Checkbox bossBarCheckbox;
    private Checkbox messagesCheckbox;
    private Button characterListButton;

    /**
     * Buttons for the page currently shown; refilled from scratch on every rebuild.
     */
    private List<Button> characterButtons = new ArrayList<>();
    /**
     * Index of the first character name shown; moves in steps of 5 while a page holds up to 15, so
     * neighbouring pages overlap.
     */
    private int scrollOffset = 0;
    private boolean showingCharacterList = false;

    public BralaNexConfigScreen(Screen parent) {
        super(Component.m_237113_("BralaNex Configuration"));
        this.parent = parent;
        // The screen's own client field is only set once the screen is initialised
        this.playerData = PlayerTransformData.get(Minecraft.m_91087_().f_91074_);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Widgets form one centred column, 25 px apart from y=40: toggle at 40, slider 65, boss
        // bar 90, messages 115, list button 140, apply 165, with Back pinned 30 px above the
        // bottom edge.
        int centerX = this.f_96543_ / 2;
        int startY = 40;
        int buttonWidth = 200;
        int buttonHeight = 20;
        int spacing = 25;

        // Toggle button for random mode
        boolean isEnabled = playerData.isEnabled();
        toggleButton = Button.m_253074_(
                Component.m_237113_(isEnabled ? "§aEnabled" : "§cDisabled"),
                button -> toggleRandomMode()
        ).m_252987_(centerX - buttonWidth / 2, startY, buttonWidth, buttonHeight).m_253136_();
        this.m_142416_(toggleButton);

        // Time slider
        timeSlider = new TimeSlider(centerX - buttonWidth / 2, startY + spacing, buttonWidth, buttonHeight);
        this.m_142416_(timeSlider);

        // Boss bar checkbox
        bossBarCheckbox = new Checkbox(centerX - buttonWidth / 2, startY + spacing * 2, buttonWidth, buttonHeight,
                Component.m_237113_("Show Boss Bar Countdown"), BralaNexConfig.SHOW_BOSSBAR.get());
        this.m_142416_(bossBarCheckbox);

        // Messages checkbox
        messagesCheckbox = new Checkbox(centerX - buttonWidth / 2, startY + spacing * 3, buttonWidth, buttonHeight,
                Component.m_237113_("Show Transformation Messages"), BralaNexConfig.SHOW_MESSAGES.get());
        this.m_142416_(messagesCheckbox);

        // Character list button
        characterListButton = Button.m_253074_(
                Component.m_237113_("Character Selection"),
                button -> toggleCharacterList()
        ).m_252987_(centerX - buttonWidth / 2, startY + spacing * 4, buttonWidth, buttonHeight).m_253136_();
        this.m_142416_(characterListButton);

        // Back button
        Button backButton = Button.m_253074_(
                Component.m_237113_("Back"),
                button -> this.f_96541_.m_91152_(parent)
        ).m_252987_(centerX - 50, this.f_96544_ - 30, 100, 20).m_253136_();
        this.m_142416_(backButton);

        // Apply settings button
        Button applyButton = Button.m_253074_(
                Component.m_237113_("Apply Settings"),
                button -> applySettings()
        ).m_252987_(centerX - buttonWidth / 2, startY + spacing * 5, buttonWidth, buttonHeight).m_253136_();
        this.m_142416_(applyButton);

        // The character buttons are added after the base column, and only while the list is open.
        if (showingCharacterList) {
            initCharacterButtons();
        }
    }

    /**
     * Fills a 3-column grid with a 185 x 23 px pitch from (20, 120), skipping the first
     * scrollOffset names and stopping at 15 buttons or when a row would start below height minus
     * 80. Example: with a height of 240, the seventh button would go in row 2 at y=166, which is
     * past 160, so only six are shown.
     */
    private void initCharacterButtons() {
        characterButtons.clear();
        int startX = 20;
        int startY = 120;
        int buttonWidth = 180;
        int buttonHeight = 18;
        int columns = 3;
        int spacing = 5;

        List<String> characters = CharacterData.getAllCharacterNames();

        for (int i = 0; i < characters.size(); i++) {
            if (i < scrollOffset) continue;
            if (characterButtons.size() >= 15) break;

            int row = characterButtons.size() / columns;
            int col = characterButtons.size() % columns;

            int x = startX + col * (buttonWidth + spacing);
            int y = startY + row * (buttonHeight + spacing);

            if (y > this.f_96544_ - 80) break;

            String characterName = characters.get(i);
            // Both the id and the name are captured by the lambda, so each button reports its own
            // character.
            int characterId = CharacterData.getCharacterId(characterName);

            Button charButton = Button.m_253074_(
                    Component.m_237113_(characterName),
                    button -> selectCharacter(characterId, characterName)
            ).m_252987_(x, y, buttonWidth, buttonHeight).m_253136_();

            characterButtons.add(charButton);
            this.m_142416_(charButton);
        }

        // Scroll buttons if needed
        if (scrollOffset > 0) {
            Button scrollUpButton = Button.m_253074_(
                    Component.m_237113_("↑ Scroll Up"),
                    button -> scrollUp()
            ).m_252987_(this.f_96543_ - 100, 120, 80, 20).m_253136_();
            this.m_142416_(scrollUpButton);
        }

        // This test uses the fixed page size of 15, whatever number of buttons the height check
        // let through; with 40 names and an offset of 30, 45 is not below 40, so no down button
        // appears.
        if (scrollOffset + 15 < characters.size()) {
            Button scrollDownButton = Button.m_253074_(
                    Component.m_237113_("↓ Scroll Down"),
                    button -> scrollDown()
            ).m_252987_(this.f_96543_ - 100, 150, 80, 20).m_253136_();
            this.m_142416_(scrollDownButton);
        }
    }

    /**
     * Relabels the existing button in place rather than rebuilding, and only changes the enabled
     * flag, leaving the countdown as it is.
     */
    private void toggleRandomMode() {
        boolean newState = !playerData.isEnabled();
        playerData.setEnabled(newState);
        toggleButton.m_93666_(Component.m_237113_(newState ? "§aEnabled" : "§cDisabled"));

        // Send message to player
        if (this.f_96541_.f_91074_ != null) {
            this.f_96541_.f_91074_.m_213846_(
                    Component.m_237113_(newState ? "§aRandom Character Mode Enabled" : "§cRandom Character Mode Disabled")
            );
        }
    }

    private void toggleCharacterList() {
        showingCharacterList = !showingCharacterList;
        // Resetting the offset makes a reopened list start at the first name.
        scrollOffset = 0;
        // The widget set changes shape here, so the old widgets must go; without clearing, m_7856_
        // would add a second copy of every button.
        this.m_169413_(); // Clear everything
        this.m_7856_(); // Reinitialize
    }

    /**
     * Only echoes the choice in chat; nothing in playerData or the config is changed.
     */
    private void selectCharacter(int characterId, String characterName) {
        if (this.f_96541_.f_91074_ != null) {
            this.f_96541_.f_91074_.m_213846_(
                    Component.m_237113_("§eSelected character: §b" + characterName + " §7(ID: " + characterId + ")")
            );
        }
    }

    private void scrollUp() {
        // Clamped at zero, so an offset of 3 goes to 0. Scrolling down has no clamp of its own and
        // relies on its button being offered only while names remain.
        scrollOffset = Math.max(0, scrollOffset - 5);
        this.m_169413_(); // Clear everything
        this.m_7856_(); // Reinitialize
    }

    private void scrollDown() {
        scrollOffset += 5;
        this.m_169413_(); // Clear everything
        this.m_7856_(); // Reinitialize
    }

    /**
     * This is the only place the checkbox states are written to the config values.
     */
    private void applySettings() {
        // Apply checkbox settings
        BralaNexConfig.SHOW_BOSSBAR.set(bossBarCheckbox.m_93840_());
        BralaNexConfig.SHOW_MESSAGES.set(messagesCheckbox.m_93840_());

        // Send confirmation message
        if (this.f_96541_.f_91074_ != null) {
            this.f_96541_.f_91074_.m_213846_(
                    Component.m_237113_("§aSettings applied successfully!")
            );
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The background is drawn first and the widgets last, through super, so the text sits
        // between them.
        this.m_280273_(graphics);

        // Title
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 20, 0xFFFFFF);

        // Status info
        if (playerData.isEnabled()) {
            // Integer division truncates, so 119 ticks show as 5s.
            int timeLeft = playerData.getTicksUntilTransform() / 20;
            graphics.m_280653_(this.f_96547_,
                    Component.m_237113_("§eNext transformation in: §b" + timeLeft + "s"),
                    this.f_96543_ / 2, this.f_96544_ - 50, 0xFFFFFF);
        }

        // Character list header
        if (showingCharacterList) {
            graphics.m_280653_(this.f_96547_,
                    Component.m_237113_("§6Available Characters"),
                    this.f_96543_ / 2, 100, 0xFFFFFF);
        }

        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    // Slider component for time selection
    private class TimeSlider extends AbstractSliderButton {
        /**
         * An inner class so that value changes can reach the screen's playerData.
         */
        public TimeSlider(int x, int y, int width, int height) {
            super(x, y, width, height, Component.m_237119_(),
                    calculateSliderValue());
            // Called once here so the label shows the seconds straight away instead of the empty
            // caption passed to super.
            this.m_5695_();
        }

        private static double calculateSliderValue() {
            // Always starts in the middle of the range
            return 0.5;
        }

        @Override
        protected void m_5695_() {
            // Maps the 0 to 1 slider value to 10 to 300 seconds; the starting 0.5 gives 10 + 145 =
            // 155s, and the cast truncates fractions.
            int seconds = (int) (10 + this.f_93577_ * 290); // 10 to 300 seconds
            this.m_93666_(Component.m_237113_("Switch Time: " + seconds + "s"));
        }

        @Override
        protected void m_5697_() {
            // Stores the interval and restarts the countdown in ticks, so 155s becomes 3100 ticks.
            // Because the slider always rebuilds at 0.5, its label can differ from the stored
            // interval until it is moved.
            int seconds = (int) (10 + this.f_93577_ * 290);
            playerData.setCustomSwitchTime(seconds);
            playerData.setTicksUntilTransform(seconds * 20);
        }
    }
}
